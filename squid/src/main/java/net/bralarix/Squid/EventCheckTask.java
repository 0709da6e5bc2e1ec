/*
 * Scheduler task that passes one event and its player data to a single check's handleEvent when it
 * runs.
 */
package net.bralarix.Squid;

import org.bukkit.event.Event;
import org.bukkit.scheduler.BukkitRunnable;

class EventCheckTask extends BukkitRunnable {
   final Check check;
   final Event event;
   final PlayerData data;

   final SquidEventListener owner;

   EventCheckTask(SquidEventListener owner, Check check, Event event, PlayerData data) {
      super();
      this.owner = owner;
      this.check = check;
      this.event = event;
      this.data = data;
   }

   public void run() {
      // Any exception is caught and printed, so it does not escape the scheduled run.
      try {
         this.check.handleEvent(this.event, this.data);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
