/*
 * Bukkit task that teleports a player to their stored location, or to a fallback when none is
 * stored, and lowers their violation count by one.
 */
package net.bralarix.Squid;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

final class TeleportBackTask
extends BukkitRunnable {
    final PlayerData target;

    TeleportBackTask(PlayerData playerData) {
        this.target = playerData;
        
    }

    public void run() {
        // The flag is set only for the duration of the teleport call, so listeners that run during
        // it can see it.
        this.target.teleportPending = true;
        Location loc = this.target.location != null ? this.target.location : LocationUtils.getFallbackLocation(this.target);
        // Uses the player's current world, keeps yaw and pitch, and lifts the y value by 0.01.
        this.target.player.teleport(new Location(this.target.player.getWorld(), loc.getX(), loc.getY() + 0.01F, loc.getZ(), loc.getYaw(), loc.getPitch()));
        --this.target.violationCount;
        this.target.teleportPending = false;
    }
}
