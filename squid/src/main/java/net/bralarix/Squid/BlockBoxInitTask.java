/*
 * Scheduler task that, when run, builds a new BlockBoxManager and passes it with the plugin
 * instance to Squid.setBlockBoxManager.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.blockbox.BlockBoxManager;

import org.bukkit.scheduler.BukkitRunnable;

class BlockBoxInitTask extends BukkitRunnable {
    final Squid squid;
    BlockBoxInitTask(Squid squid) {
        this.squid = squid;
    }

    public void run() {
        Squid.setBlockBoxManager(squid, new BlockBoxManager());
    }
}
