/*
 * Holds per-slot values and callbacks for a repeating Bukkit timer. Instances come from create()
 * and are configured through setters. start schedules a ViewerUpdateTask over this object and a
 * Menu. Package-private getters let classes in the same package read the state, and cancel stops
 * the scheduled timer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.bralarix.Squid.Check;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/** Repeating Bukkit task holding values keyed by slot, with tick and stop callbacks. */
public class RepeatingTask<T> {

    private boolean enabled;
    /**
     * Used as the runTaskTimer period, in server ticks.
     */
    private int period;
    private Map<Integer, T> entries;
    private BukkitTask task;
    private Consumer onTick;
    private Consumer onStop;
    /**
     * Both slot bounds stay -1 until set.
     */
    private int startSlot;
    private int endSlot;

    /**
     * Shared by every instance: start increments it when Check.totalViolations is nonzero, and put
     * and cancel read it.
     */
    public static int counter;

    private RepeatingTask() {
        this.entries = new HashMap<>();
        this.enabled = false;
        this.startSlot = -1;
        this.endSlot = -1;
    }

    public static RepeatingTask create() {
        return new RepeatingTask();
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStartSlot(int startSlot) {
        this.startSlot = startSlot;
    }

    public void setEndSlot(int endSlot) {
        this.endSlot = endSlot;
    }

    public void setOnTick(Consumer onTick) {
        this.onTick = onTick;
    }

    public void setOnStop(Consumer onStop) {
        this.onStop = onStop;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null both for an absent key and for a key mapped to null.
     */
    public T get(int key) {
        if (!this.entries.containsKey(key)) {
            return null;
        }
        return entries.get(key);
    }

    /**
     * Replaces any existing value and returns this for chaining, so put(3, a).put(3, b) leaves b
     * at slot 3.
     */
    public RepeatingTask put(int key, T value) {
        if (this.entries.containsKey(key)) {
            this.entries.remove(key);
        }
        this.entries.put(key, value);
        if (counter != 0) Check.totalViolations++;
        return this;
    }

    public void start(JavaPlugin plugin, Menu holder) {
        // Runs with no initial delay, then repeats every period ticks.
        task = new ViewerUpdateTask(this, holder).runTaskTimer(plugin, 0L, period);
        if (Check.totalViolations != 0) counter++;
    }

    public void cancel() {
        // Returns without action only when counter is zero and no task has been started.
        if (counter == 0 && task == null) return;
        task.cancel();
    }

    /**
     * Returns the live map, so changes made by the caller affect this task.
     */
    Map getEntries() {
        return this.entries;
    }

    boolean isEnabled() {
        return this.enabled;
    }

    Consumer getOnTick() {
        return this.onTick;
    }

    int getStartSlot() {
        return this.startSlot;
    }

    int getEndSlot() {
        return this.endSlot;
    }

    Consumer getOnStop() {
        return this.onStop;
    }

}
