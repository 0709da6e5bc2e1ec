/*
 * Cancellable Bukkit event that carries a player and a check, so listeners can read both and
 * cancel the event. Every instance shares one static handler list, returned by both getHandlerList
 * and getHandlers.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FlagEvent extends Event implements Cancellable {

  private static HandlerList handlers = new HandlerList();
  /**
   * Stays false until a listener calls setCancelled(true).
   */
  private boolean cancelled;
  private Player player;
  private AbstractCheck check;

  public FlagEvent(Player player, AbstractCheck check) {
    this.player = player;
    this.check = check;
  }

  public static HandlerList getHandlerList() {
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
