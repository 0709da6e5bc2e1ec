/*
 * On each run, every PlayerData from the manager has ticksSinceFly incremented, unless
 * PlayerData.sessionCounter is zero and the player is sneaking. In that case ticksSinceVelocity is
 * incremented and ticksSinceFly is reset, while non-sneaking players have ticksSinceVelocity
 * reset.
 */
package net.bralarix.Squid;

import org.bukkit.scheduler.BukkitRunnable;

class PlayerTickTask extends BukkitRunnable {
    final PlayerStateManager manager;

    PlayerTickTask(PlayerStateManager playerManager) {
        this.manager = playerManager;
    }

    @Override
    public void run() {
        this.manager.getPlayers().forEach(playerData -> {
            if (PlayerData.sessionCounter == 0) {
                if (playerData.sneaking) {
                    playerData.ticksSinceVelocity++;
                    playerData.ticksSinceFly = 0;
                    return;
                }
                playerData.ticksSinceVelocity = 0;
            }
            playerData.ticksSinceFly++;
        });
    }
}
