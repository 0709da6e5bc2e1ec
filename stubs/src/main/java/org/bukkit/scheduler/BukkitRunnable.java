// Stand-in for the game server's API (org.bukkit.scheduler): a task that schedules itself and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTask(Plugin plugin) {
        return schedule(plugin, 1, 0);
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return schedule(plugin, delay, 0);
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return schedule(plugin, delay, Math.max(1, period));
    }

    /** Runs on the server's ticks like runTaskTimer. */
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return schedule(plugin, delay, Math.max(1, period));
    }

    public synchronized void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    private BukkitTask schedule(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().schedule(plugin, this, delay, period);
        return task;
    }
}
