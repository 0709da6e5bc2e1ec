/*
 * Bukkit event that reports a player, the Check involved and a free-text details string. Listeners
 * may cancel it, and the cancelled flag starts false. One static HandlerList is shared by every
 * instance, as Bukkit's event system expects.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AlertEvent extends Event implements Cancellable {
    /**
     * Static so that getHandlers and getHandlerList return the same list for all instances.
     */
    private static HandlerList handlerList = new HandlerList();
    private boolean cancelled;

    private Player player;
    private Check check;

    private String details;
    public AlertEvent(Player player, Check check, String details) {
        this.player = player;
        this.check = check;
        this.details = details;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Player getPlayer() {
        return player;
    }

    public Check getCheck() {
        return check;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        cancelled = b;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }
}
