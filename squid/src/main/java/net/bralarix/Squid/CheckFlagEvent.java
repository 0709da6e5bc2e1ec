/*
 * A cancellable Bukkit event that carries one flag: the player, the check that raised it, a text
 * description and a float amount. All of these are fixed in the constructor, and only the
 * cancelled state can change afterwards. The static getHandlerList and the instance getHandlers
 * return the same shared HandlerList, which is how Bukkit registers listeners for this event type.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CheckFlagEvent
extends Event
implements Cancellable {
    private static HandlerList handlers = new HandlerList();
    private Player player;
    private String description;
    private float amount;
    private boolean cancelled;
    private Check check;

    public CheckFlagEvent(Player player, Check check, String description, float amount) {
        this.player = player;
        this.description = description;
        this.amount = amount;
        this.check = check;
        this.cancelled = false;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getDescription() {
        return this.description;
    }

    public Check getCheck() {
        return this.check;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * The event only stores this value; any listener may set it.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public float getAmount() {
        return this.amount;
    }
}
