package net.bralarix.Squid;

import org.bukkit.scheduler.BukkitRunnable;

class PlayerTickTask extends BukkitRunnable {
    final PlayerManager manager;

    PlayerTickTask(PlayerManager playerManager) {
        this.manager = playerManager;
    }

    @Override
    public void run() {
        PlayerManager.getPlayerData(this.manager).forEach(playerData -> {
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
