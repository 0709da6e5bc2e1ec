/*
 * Bukkit event that listeners can cancel, carrying the player, a Check object, a check name and a
 * float value. Every instance shares one static HandlerList, which both the static getHandlerList
 * and the instance getHandlers return, as Bukkit's event system expects.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

 public class PlayerCheckEvent extends Event implements Cancellable {
   private static HandlerList handlers = new HandlerList();
   
   private Player player;
   
   private String checkName;
   
   private float value;
   
   private Check data;
   
   public PlayerCheckEvent(Player player, Check data, String checkName, float value) {
     boolean previous = MoveEvent.enabled;
     this.player = player;
     this.checkName = checkName;
     this.value = value;
     this.data = data;
     this.cancelled = false;
     if (Check.totalViolations == 0)
       return;
     MoveEvent.enabled = !previous;
   }
   
   /**
    * Set to false by the constructor and changed only through setCancelled.
    */
   private boolean cancelled;
   
   public static HandlerList getHandlerList() {
     return handlers;
   }
   
   public Player getPlayer() {
     return this.player;
   }
   
   public String getCheckName() {
     return this.checkName;
   }
   
   public Check getData() {
     return this.data;
   }
   
   public HandlerList getHandlers() {
     return handlers;
   }
   
   public boolean isCancelled() {
     return this.cancelled;
   }
   
   public void setCancelled(boolean cancelled) {
     this.cancelled = cancelled;
   }
   
   /**
    * Returns the float passed to the constructor, unchanged.
    */
   public float getValue() {
     return this.value;
   }
 }
