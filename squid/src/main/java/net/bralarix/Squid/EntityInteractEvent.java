/*
 * Cancellable event from the funkemunky event system, not Bukkit's, pairing the acting player with
 * the LivingEntity it targets. Both fields have setters, so a handler can swap the player or
 * target, and later handlers or the firing code then see the new values.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.Cancellable;
import cc.funkemunky.api.event.system.Event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class EntityInteractEvent extends Event implements Cancellable {
    private boolean cancelled;
    private Player player;
    private LivingEntity target;

    public EntityInteractEvent(Player player, LivingEntity target) {
        this.player = player;
        this.target = target;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    public Player getPlayer() {
        return player;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}
