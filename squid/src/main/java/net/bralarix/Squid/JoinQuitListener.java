/*
 * On join, creates player data, resets its join timer and schedules a transaction packet 25 ticks
 * later. On quit, removes that data and the player's violation list.
 */
package net.bralarix.Squid;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

  public static int tickCount;
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerJoin(PlayerJoinEvent joinEvent) {
    // addPlayer has to run first so that the getPlayerData call below finds an entry.
    Squid.getInstance().getDataManager().addPlayer(joinEvent.getPlayer());
    Squid.getInstance().getDataManager().getPlayerData(joinEvent.getPlayer()).joinTimer.reset();

    new JoinTransactionTask(this, joinEvent).runTaskLater(Squid.getInstance(), 25);
  }

  /**
   * MONITOR priority runs after the other priorities, so their handlers can still read this
   * player's data before it is removed.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerQuit(PlayerQuitEvent event) {
    Squid.getInstance().getDataManager()
            .removePlayer(Squid.getInstance().getDataManager().getPlayerData(event.getPlayer()));
    Squid.getInstance().getCheckManager().violations.remove(event.getPlayer().getUniqueId());
  }
}
