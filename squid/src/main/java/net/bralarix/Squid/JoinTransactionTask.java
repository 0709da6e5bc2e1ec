/*
 * Delayed task that sends one outgoing transaction packet to the player from the stored join
 * event.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.TinyProtocolHandler;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutTransaction;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

class JoinTransactionTask extends BukkitRunnable {
   final PlayerJoinEvent joinEvent;

   final JoinQuitListener listener;

   JoinTransactionTask(JoinQuitListener listener, PlayerJoinEvent joinEvent) {
      super();
      this.listener = listener;
      this.joinEvent = joinEvent;
   }

   public void run() {
      // Uses window id 0 with the accepted flag set to true; the action number is the fixed value
      // shown here.
      TinyProtocolHandler.sendPacket(this.joinEvent.getPlayer(), new WrappedOutTransaction(0, (short)69, true));
   }
}
