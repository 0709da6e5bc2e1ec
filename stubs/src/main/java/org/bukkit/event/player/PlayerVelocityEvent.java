// Stand-in for the game server's API (org.bukkit.event.player): a player is given a velocity (knockback).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.util.Vector;

/**
 * Neither cancellable nor settable here; Bukkit's event is Cancellable and has setVelocity.
 */
public class PlayerVelocityEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Vector velocity;

    public PlayerVelocityEvent(Player player, Vector velocity) {
        this.player = player;
        this.velocity = velocity;
    }

    public Player getPlayer() {
        return player;
    }

    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
