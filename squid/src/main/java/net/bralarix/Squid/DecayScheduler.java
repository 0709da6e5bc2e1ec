/*
 * Every 50 milliseconds, starting immediately, runs applyDecay on each tracked player, which may
 * raise their lag score and then decays it and recomputes their lag allowance.
 */
package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

public class DecayScheduler extends Object{

    public DecayScheduler(){
        Squid.getInstance().scheduler.scheduleAtFixedRate(() -> Squid.getInstance().getDataManager().getPlayers().forEach(DecayScheduler::applyDecay),0,50,TimeUnit.MILLISECONDS);
    }

    public static void applyDecay(PlayerData data){
        if(data.hasLagged()){
            if(data.sneakTimer.hasPassed(150L)){
                data.lagScore +=1;
            }
        }
        // Runs 20 times a second, so the score falls by 1.0 per second and never goes below zero.
        data.lagScore = Math.max(data.lagScore - 0.05f,0f);
        // Example: lagScore 400 gives 100 - min(100, 20) = 80.
        data.lagAllowance = 100f - Math.min(100f,data.lagScore / 20f);
    }
}
