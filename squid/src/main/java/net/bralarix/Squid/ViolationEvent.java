/*
 * Cancellable Bukkit event that carries the flagged player, the check that flagged them and an
 * info string.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ViolationEvent extends Event implements Cancellable {

    /**
     * A single static list shared by getHandlerList and getHandlers, as Bukkit's event system
     * requires.
     */
    private static HandlerList handlers = new HandlerList();

    private Player player;
    private Check check;
    private String info;
    /**
     * Starts false and changes only through setCancelled.
     */
    private boolean cancelled;

    public ViolationEvent(Player player, Check check, String info) {
        this.player = player;
        this.check = check;
        this.info = info;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public Player getPlayer() {
        return player;
    }

    public Check getCheck() {
        return check;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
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
