/*
 * Draws a FrameAnimator's frames into a Menu, one per scheduler run, and skips any run in which
 * nobody is viewing the menu. After the last frame the task either ends and calls onEnd, or, when
 * looping, returns to frame 1 and counts a cycle.
 */
package unnamed;

import org.bukkit.scheduler.BukkitRunnable;

class RefreshTask extends BukkitRunnable {

    int index = 1;
    int cycles = 0;
    int countdown = -1;
    final Menu inventory;
    final FrameAnimator owner;

    RefreshTask(FrameAnimator owner, Menu inventory){
        this.owner = owner;
        this.inventory = inventory;
    }

    @Override
    public void run() {

        if(inventory.getInventory().getViewers().isEmpty())
            return;

        // Pause between cycles; resumes once the countdown reaches zero
        if(countdown != -1){
            countdown--;
            if(countdown != 0)
                return;
            countdown = -1;
        }

        if(owner.getFrames().size()+1 == index){
            if(owner.isLooping()){
                index = 1;
                cycles++;
                // With getStartFrame 2, the task ends when the second cycle completes.
                if(owner.getStartFrame() != -1 && owner.getStartFrame() == cycles){
                    if(owner.getOnEnd() != null)
                        owner.getOnEnd().accept(inventory);
                    cancel();
                    return;
                }
                if(owner.getEndFrame() != -1)
                    countdown = owner.getEndFrame();
            } else {
                if(owner.getOnEnd() != null)
                    owner.getOnEnd().accept(inventory);
                cancel();
                return;
            }
        }

        if(owner.getOnFrame() != null)
            owner.getOnFrame().accept(inventory);

        owner.getFrames().get(index).populateInventory(inventory);
        index++;

    }
}
