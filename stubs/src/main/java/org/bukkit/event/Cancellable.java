// Stand-in for the game server's API (org.bukkit.event): an event whose action listeners can stop.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
