// Stand-in for the game server's API (org.bukkit.event): an event class's handlers; unregisterAll drops a listener's.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        Bukkit.getPluginManager().unregisterEvents(listener);
    }
}
