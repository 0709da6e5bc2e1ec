// Stand-in for the game server's API (org.bukkit.event): something that happened, handed to listeners.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
