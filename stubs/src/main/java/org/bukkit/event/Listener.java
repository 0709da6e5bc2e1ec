// Stand-in for the game server's API (org.bukkit.event): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
