/*
 * Runs every tick off the main thread and keeps, for each tracked player, a count of consecutive
 * active or inactive ticks.
 */
package net.bralarix.Squid;

import org.bukkit.scheduler.BukkitRunnable;

class PlayerStateTask extends BukkitRunnable {
   final PlayerStateManager manager;

   PlayerStateTask(PlayerStateManager manager) {
      this.manager = manager;
   }

   public void run() {
      this.manager.getPlayers().forEach(data -> {
         // Each branch zeroes the opposite counter, so after a pass only one of the two counters
         // is nonzero.
         if (data.active) {
            ++data.activeTicks;
            data.inactiveTicks = 0;
         } else {
            data.activeTicks = 0;
            data.inactiveTicks++;
         }
      });
   }
}
