/*
 * Every 50 ms, starting immediately, runs tickPlayer for each tracked player.
 */
package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

public class PlayerTickScheduler {
    public PlayerTickScheduler() {
        Squid.getInstance().scheduler.scheduleAtFixedRate(() -> Squid.getInstance().getDataManager().getPlayers().forEach(PlayerTickScheduler::tickPlayer),
                0L, 50L, TimeUnit.MILLISECONDS);
    }

    public static void tickPlayer(PlayerData data) {
        // While forceFlag is set, fallDistance is frozen but lagAllowance is still recomputed.
        // Otherwise fallDistance decays by 0.05 per tick, floored at 0. For example, 40 gives
        // lagAllowance 98.
        boolean globalVal = AbstractCheck.forceFlag;
        if (!globalVal) {
            if (data.hasLagged() && data.sneakTimer.hasPassed(150L)) {
                ++data.fallDistance;
            }
            data.fallDistance = Math.max(data.fallDistance - 0.05f, 0);
        }
        data.lagAllowance = 100.0f - Math.min(100.0f, data.fallDistance / 20.0f);
    }
}
