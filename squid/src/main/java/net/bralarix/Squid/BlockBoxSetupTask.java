/*
 * Runs once on the server thread after Squid.onEnable schedules it, and stores a new
 * BlockBoxManager on the plugin through Squid's static setter.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.blockbox.BlockBoxManager;

import org.bukkit.scheduler.BukkitRunnable;

class BlockBoxSetupTask extends BukkitRunnable {
    final Squid plugin;

    BlockBoxSetupTask(Squid squid) {
        this.plugin = squid;
    }

    @Override
    public void run() {
        Squid.setBlockBoxManager(this.plugin, new BlockBoxManager());
    }
}
