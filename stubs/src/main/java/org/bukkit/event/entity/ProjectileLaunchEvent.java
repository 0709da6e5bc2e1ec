// Stand-in for the game server's API (org.bukkit.event.entity): a projectile is launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Extends Event directly here; in Bukkit this event derives from an entity event class.
 */
public class ProjectileLaunchEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Projectile entity;
    private boolean cancelled;

    public ProjectileLaunchEvent(Projectile entity) {
        this.entity = entity;
    }

    public Projectile getEntity() {
        return entity;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
