// Stand-in for the game server's API (org.bukkit.scheduler): runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 1, 0);
    }

    /** Runs the task after delay ticks (at least one), then every period ticks when period > 0. */
    public BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /** Host-facing (through Server.tick()): advances one tick and runs the tasks due. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : tasks) {
            if (task.isCancelled() || task.nextTick > currentTick) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (Throwable t) {
                System.err.println("Task of " + task.plugin.getClass().getName() + " threw an exception");
                t.printStackTrace();
            }
            if (task.period > 0) {
                task.nextTick = currentTick + task.period;
            } else {
                task.cancel();
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }

}
