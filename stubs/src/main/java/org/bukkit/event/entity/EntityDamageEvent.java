// Stand-in for the game server's API (org.bukkit.event.entity): an entity takes damage from a cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not Cancellable and without a damage amount here, unlike Bukkit's event, which has both.
 */
public class EntityDamageEvent extends Event {
    public enum DamageCause {
        CONTACT, ENTITY_ATTACK, ENTITY_SWEEP_ATTACK, PROJECTILE, FALL, FIRE, FIRE_TICK, DROWNING,
        BLOCK_EXPLOSION, ENTITY_EXPLOSION, MAGIC, POISON, FALLING_BLOCK
    }

    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
