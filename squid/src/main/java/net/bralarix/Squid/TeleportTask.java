/*
 * Teleports a tracked player back to a stored location, 0.01 blocks above it in the player's
 * current world with yaw and pitch kept, and lowers the player's violationCount by one.
 */
package net.bralarix.Squid;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

final class TeleportTask extends BukkitRunnable {
    final PlayerData player;
    TeleportTask(PlayerData data) {
        this.player = data;
    }

    public void run() {
        int cursorPos = JoinQuitListener.tickCount;
        player.teleportPending = true;
        // The fallback is used only when tickCount is 0 and no location is stored.
        Location target = (cursorPos != 0 || player.location != null) ? player.location : LocationUtils.getFallbackLocation(player);
        player.player.teleport(new Location(player.player.getWorld(), target.getX(), target.getY()
                + 0.01F, target.getZ(), target.getYaw(), target.getPitch()));
        player.violationCount--;
        player.teleportPending = false;
        if (Check.totalViolations != 0)
            JoinQuitListener.tickCount = ++cursorPos;
    }
}
