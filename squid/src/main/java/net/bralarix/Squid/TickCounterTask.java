/*
 * Repeating Bukkit task that estimates ticks per second: it counts runs within one wall-clock
 * second, then folds that count into plugin.tps when the second changes.
 */
package net.bralarix.Squid;

import org.bukkit.scheduler.BukkitRunnable;

 class TickCounterTask extends BukkitRunnable {
   TickCounterTask(Squid plugin) {
     this.plugin = plugin;
   }
   
   long lastSecond;
   
   long lastTick;
   
   int ticks;
   
   final Squid plugin;
   
   public void run() {
     boolean flagValue = Squid.debug;
     this.lastSecond = System.currentTimeMillis() / 1000L;
     if (!flagValue && this.lastTick == this.lastSecond) {
       this.ticks++;
     } else {
       if (!flagValue)
         this.lastTick = this.lastSecond; 
       if (flagValue) {
         this.plugin.tps = this.plugin.tps / 0.0D;
       } else if (this.plugin.tps == 0.0D) {
         // The first measurement seeds tps directly instead of being averaged against zero.
         this.plugin.tps = this.ticks;
       } else {
         // Equal-weight running average, e.g. tps 20 and an 18-tick second give 19.
         this.plugin.tps = (this.plugin.tps + this.ticks) / 2.0D;
       } 
       // The run that starts a new second counts as that second's first tick.
       this.ticks = 1;
     } 
     Squid.incrementCounter(this.plugin);
     if (Check.totalViolations == 0)
       return;
     Squid.debug = !flagValue;
   }
 }
