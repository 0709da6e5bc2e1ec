package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerCheckEvent extends Event implements Cancellable {

    private Player player;
    private AbstractCheck data;
    private CheckType check;

    private static HandlerList handlerList = new HandlerList();
    private boolean cancelled;

    public PlayerCheckEvent(Player player, AbstractCheck data, CheckType check) {
        this.player = player;
        this.data = data;
        this.check = check;
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractCheck getData() {
        return data;
    }

    public CheckType getCheck() {
        return check;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() { return handlerList; }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        cancelled = b;
    }
}
