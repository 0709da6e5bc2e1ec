/*
 * Renders the owner's entries into the holder, one per run, while anyone views the menu, and loops
 * after the last entry; owner settings set the cycle limit, the pause between cycles and the
 * callbacks.
 */
package unnamed;

import org.bukkit.scheduler.BukkitRunnable;

class ViewerUpdateTask extends BukkitRunnable {

    final RepeatingTask owner;
    final Menu holder;

    int tickCount = 1;
    int updateCount = 0;
    int lastSize = -1;

    ViewerUpdateTask(RepeatingTask owner, Menu holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no viewers the run is skipped and every counter is left unchanged.
        if (holder.getInventory().getViewers().isEmpty()) {
            return;
        }
        // count down a pending pause before continuing
        if (lastSize != -1) {
            // Example: a pause of 3 returns on the next two runs and renders again on the third.
            lastSize--;
            if (lastSize != 0) {
                return;
            }
            lastSize = -1;
        }
        // Past the last entry: if enabled, restart at 1 and count a cycle; otherwise fire onTick
        // and stop.
        if (tickCount == owner.getEntries().size() + 1) {
            if (owner.isEnabled()) {
                tickCount = 1;
                updateCount++;
                if (owner.getStartSlot() != -1) {
                    if (owner.getStartSlot() == updateCount) {
                        if (owner.getOnTick() != null) owner.getOnTick().accept(holder);
                        cancel();
                        return;
                    }
                }
                if (owner.getEndSlot() != -1) {
                    this.lastSize = owner.getEndSlot();
                }
            } else {
                if (owner.getOnTick() != null) owner.getOnTick().accept(holder);
                cancel();
                return;
            }
        }
        if (owner.getOnStop() != null) owner.getOnStop().accept(holder);
        ((MenuBuilder) owner.getEntries().get(tickCount)).render(holder);
        tickCount++;
    }
}
