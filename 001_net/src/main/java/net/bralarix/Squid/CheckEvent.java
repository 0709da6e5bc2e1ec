package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CheckEvent extends Event implements Cancellable {

    private static HandlerList handlers = new HandlerList();

    private Player player;
    private AbstractCheck check;

    private boolean cancelled;

    public CheckEvent(Player player, AbstractCheck check) {
        this.player = player;
        this.check = check;
    }

    public static HandlerList listHandlers() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractCheck getCheck() {
        return check;
    }
}
