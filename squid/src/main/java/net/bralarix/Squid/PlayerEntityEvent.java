/*
 * Carries a player and a living entity through the funkemunky event system. Listeners may replace
 * either one through the setters or cancel the event, and cancelled stays false until setCancelled
 * is called.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.Cancellable;
import cc.funkemunky.api.event.system.Event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class PlayerEntityEvent extends Event implements Cancellable {
    private boolean cancelled;
    private Player player;
    private LivingEntity entity;

    public PlayerEntityEvent(Player player, LivingEntity entity) {
        this.player = player;
        this.entity = entity;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Player getPlayer() {
        return this.player;
    }

    public LivingEntity getEntity() {
        return this.entity;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setEntity(LivingEntity entity) {
        this.entity = entity;
    }
}
