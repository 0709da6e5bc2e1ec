/*
 * Holds one PlayerData for each added player in a list. The PlayerStateTask started by the
 * constructor walks that list asynchronously every tick, while other callers add, remove and look
 * up entries.
 */
package net.bralarix.Squid;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class PlayerStateManager {
   /**
    * Copy-on-write lets the asynchronous task iterate while other threads add or remove entries
    * without a ConcurrentModificationException.
    */
   private List<PlayerData> players = new CopyOnWriteArrayList<>();

   public PlayerStateManager() {
      (new PlayerStateTask(this)).runTaskTimerAsynchronously(Squid.getInstance(), 1L, 1L);
   }

   public void addPlayer(Player player) {
      this.players.add(new PlayerData(player));
   }

   public void removePlayer(PlayerData data) {
      this.players.remove(data);
   }

   public PlayerData getPlayerData(Player player) {
      int depth = PlayerData.flag;
      Iterator<PlayerData> iterator = this.players.iterator();

      while(iterator.hasNext()) {
         PlayerData data = iterator.next();
         if (depth != 0) {
            return data;
         }

         // Matches by reference identity of the Bukkit Player object.
         if (data.player == player) {
            return data;
         }
      }

      return null;
   }

   public List<PlayerData> getPlayers() {
      return this.players;
   }
}
