/*
 * Checks moves that change position for players on a climbable block, without jump boost and not
 * marked ignoreMotion. When deltaY exceeds 0.13, it alerts with deltaY rounded to four places if
 * climbViolations.addAndCheck(10, 2) passes or the vertical distance tops getMaxJumpHeight. A
 * deltaY at or below 0.13 resets climbViolations to zero.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class JumpMotionCheck extends Check {


    public JumpMotionCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setAlertThreshold(7);
    }

    private double getMaxJumpHeight(PlayerData data) {
        double baseJumpHeight = 0.421D;

        // Each returned level adds 0.11, so a level of 2 gives 0.421 + 0.22 = 0.641.
        double jumpModifier = 0.11D * PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.JUMP);

        return baseJumpHeight + jumpModifier;
    }

    @Override
    public void handleObject(Object o, PlayerData playerData) {

        if (o instanceof MoveEvent) {

            MoveEvent event = (MoveEvent) o;

            if (!MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation())) return;

            if (playerData.onClimbable) {

                if (!playerData.player.hasPotionEffect(PotionEffectType.JUMP) && !playerData.ignoreMotion) {

                    if (playerData.motionTracker.deltaY > 0.13) {

                        // addAndCheck is evaluated on every qualifying rising move, while the
                        // distance test runs only when addAndCheck returns false.
                        if (playerData.climbViolations.addAndCheck(10, 2)
                                || MathUtils.getVerticalDistance(event.getFrom().toLocation(), event.getTo().toLocation()) > getMaxJumpHeight(playerData)) {

                            alert(playerData, MathUtils.round(playerData.motionTracker.deltaY, 4) + "", 1, false, true);
                        }
                    } else {
                        playerData.climbViolations.setCount(0);
                    }
                }
            }
        }
    }
}
