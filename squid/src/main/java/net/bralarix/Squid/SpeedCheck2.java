/*
 * Predicts each move's vertical velocity and flags moves whose measured deltaY strays too far from
 * that prediction. handleObject compares motionTracker.deltaY with PlayerData.predictedMotionY. It
 * then always steps the prediction through applyVerticalMotion, so the next move is checked
 * against the new value. A jump first overwrites the prediction with getMaxJumpHeight. The
 * prediction lives on PlayerData and carries over between moves, so the order matters: set up the
 * prediction, compare, then step.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class SpeedCheck2 extends Check {


    public SpeedCheck2(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setAlertThreshold(20);
    }

    private float getMaxJumpHeight(PlayerData data) {
        float baseJumpHeight = 0.42F;

        // Each Jump Boost level adds 0.11 to the 0.42 base; for example, level 2 gives 0.42 + 0.22
        // = 0.64.
        float jumpModifier = 0.11F * PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.JUMP);

        return baseJumpHeight + jumpModifier;
    }

    @Override
    public void handleObject(Object o, PlayerData playerData) {
        if (o instanceof MoveEvent) {
            MoveEvent event = (MoveEvent) o;

            if (playerData.moveTimer.hasPassed(15L)) {

                if (MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation())) {
                    float motion = (float) playerData.motionTracker.deltaY;

                    // A prediction that has decayed below 0.005 in size is snapped to 0. If the
                    // previous move was also vertically still, the model is stepped once before
                    // the comparison, so an airborne player is compared against (0 - 0.08) × 0.98
                    // = -0.0784 rather than 0.
                    if (Math.abs(playerData.predictedMotionY) < 0.005) {
                        playerData.predictedMotionY = 0;

                        if (playerData.motionTracker.previousDeltaY == 0.0) {
                            applyVerticalMotion(playerData, motion, event.isOnGround());
                        }
                    }

                    if (playerData.motionTracker.jumped) {
                        applyJumpBoost(playerData);
                    }

                    // A gap above 0.15 counts only when every condition holds: not exempt, not on
                    // ground, not falling faster than -0.95, no Jump Boost, and either no exempt
                    // ticks or zero motion. motionViolations.exceedsAfter is then asked with 5 for
                    // rising moves and 10 otherwise, over 4000.
                    if (MathUtils.getDelta(motion, playerData.predictedMotionY) > 0.15) {
                        if (!ExemptionUtil.isExempt(playerData)) {
                            if (!playerData.onGround) {
                                if (motion > -0.95) {
                                    if (!playerData.player.hasPotionEffect(PotionEffectType.JUMP)) {
                                        if (playerData.exemptTicks == 0 || motion == 0.0F) {
                                            if (playerData.motionViolations.exceedsAfter((motion > 0.0F ? 5 : 10), 4000L))
                                                alert(playerData, motion + speedSuffix + playerData.predictedMotionY, 1, false, true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    applyVerticalMotion(playerData, motion, event.isOnGround());
                }

            }
        }
    }

    /**
     * Steps the model by one move. With ignoreMotion set, the prediction is resynced to the
     * measured motion. On a climbable block it is fixed at 0.2. In the air it loses 0.08 and is
     * then scaled by 0.98, so 0.42 becomes 0.3332 and then about 0.2481. Otherwise it is 0.
     */
    private void applyVerticalMotion(PlayerData data, float motion, boolean onGround) {
        if (!data.ignoreMotion) {
            if (data.onClimbable) {
                data.predictedMotionY = 0.2F;
                return;
            }

            if (!data.onGround) {
                data.predictedMotionY -= 0.08F;
                data.predictedMotionY *= 0.98F;
                return;
            }

            data.predictedMotionY = 0;
        } else data.predictedMotionY = motion;
    }

    private void applyJumpBoost(PlayerData data) {
        data.predictedMotionY = getMaxJumpHeight(data);
    }

    private static final String speedSuffix;

    // XOR-decoded separator used in the alert message
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;

        for (int i = 0; length > i; i++) {
            char c = chars[i];

            switch (i % 7) {
                case 0:
                    c = (char) (c ^ 109);
                    break;
                case 1:
                    c = (char) (c ^ 118);
                    break;
                case 2:
                    c = (char) (c ^ 41);
                    break;
                case 3:
                    c = (char) (c ^ 63);
                    break;
                case 4:
                    c = (char) (c ^ 62);
                    break;
                case 5:
                    c = (char) (c ^ 75);
                    break;
                default:
                    c = (char) (c ^ 92);
            }

            chars[i] = c;
        }

        speedSuffix = new String(chars).intern();
    }
}
