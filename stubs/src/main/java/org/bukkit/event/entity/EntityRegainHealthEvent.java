// Stand-in for the game server's API (org.bukkit.event.entity): an entity regains health for a reason.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityRegainHealthEvent extends Event implements Cancellable {
    /**
     * Only two reasons here; Bukkit's RegainReason also has REGEN, EATING and others.
     */
    public enum RegainReason {
        SATIATED, MAGIC
    }

    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final RegainReason regainReason;
    private boolean cancelled;

    public EntityRegainHealthEvent(Entity entity, RegainReason regainReason) {
        this.entity = entity;
        this.regainReason = regainReason;
    }

    public Entity getEntity() {
        return entity;
    }

    public RegainReason getRegainReason() {
        return regainReason;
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
