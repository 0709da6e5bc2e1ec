/*
 * Cancellable Bukkit event carrying a player, the AbstractCheck involved and its CheckCategory,
 * all fixed at construction. It differs from AlertEvent in taking an AbstractCheck plus category
 * instead of a Check plus details.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CheckEvent extends Event implements Cancellable {
    /**
     * Shared by all instances; the static getHandlerList accessor is what Bukkit looks up when
     * listeners register for this event type.
     */
    private static HandlerList handlerList = new HandlerList();
    private boolean cancelled;

    private Player player;
    private AbstractCheck check;
    private CheckCategory category;

    public CheckEvent(Player player, AbstractCheck check, CheckCategory category) {
        this.player = player;
        this.check = check;
        this.category = category;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractCheck getCheck() {
        return check;
    }

    public CheckCategory getCategory() {
        return category;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }
}
