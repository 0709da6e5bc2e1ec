/*
 * Cancellable funkemunky-system event describing one movement step: the player, position snapshots
 * before and after, and whether the player is on ground or in liquid. getData is an alias that
 * returns the same snapshot as getTo.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.Cancellable;
import cc.funkemunky.api.event.system.Event;

import org.bukkit.entity.Player;

public class MoveEvent extends Event implements Cancellable {

    private Player player;
    private PositionSnapshot from, to;
    private boolean cancelled;
    private boolean onGround, inLiquid;

    /**
     * Global switch shared by all instances; while it is true, every MoveEvent constructed adds
     * one to the static Check.totalViolations counter.
     */
    public static boolean enabled = false;
    public MoveEvent(Player player, PositionSnapshot from, PositionSnapshot to, boolean onGround, boolean inLiquid) {
        this.player = player;
        this.from = from;
        this.to = to;
        this.onGround = onGround;
        this.inLiquid = inLiquid;
        boolean trackingEnabled = enabled;
        if (trackingEnabled) {
            Check.totalViolations++;
        }
    }
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    public Player getPlayer() {
        return player;
    }

    public PositionSnapshot getFrom() {
        return from;
    }

    public PositionSnapshot getTo() {
        return to;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isInLiquid() {
        return inLiquid;
    }

    public PositionSnapshot getData() {
        return to;
    }
}
