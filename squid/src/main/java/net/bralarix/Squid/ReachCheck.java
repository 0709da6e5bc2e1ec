/*
 * Flags hits on living entities whose eye-to-eye distance exceeds an allowance built from the
 * target's speed and both players' round-trip times. Exempt players and targets shorter than 1.4
 * in box height are skipped. A hit passes at once when the target's box, grown by the allowance,
 * still touches the attacker's current box. Only a distance beyond the allowance feeds the reach
 * limiter, and an alert fires when the limiter reports it is exceeded.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.BoundingBox;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.MiscUtils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class ReachCheck extends Check {

	public ReachCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setAlertThreshold(3);
    }

    @Override
    public void handleObject(Object object, final PlayerData data) {
        if (object instanceof EntityInteractEvent) {
            final EntityInteractEvent interactEvent = (EntityInteractEvent) object;
            if (data.reachExempt) {
                return;
            }
            final LivingEntity target = interactEvent.getTarget();
            final BoundingBox box = MiscUtils.getEntityBoundingBox(target);
            if (Math.abs(box.maxY - box.minY) < 1.4f) {
                return;
            }
            double baseReach;
            // A nearly still target gets 3.1 and a moving one gets 3.5. Both exceed 3, so the
            // latency and speed additions below always apply.
            if (target.getVelocity().length() < 0.08) {
                baseReach = 3.1;
            }
            else {
                baseReach = 3.5;
            }
            float reach = (float)baseReach;
            if (baseReach > 3) {
                // Each unit of round-trip time adds 0.0035. Attacker and target round-trips of 100
                // add 0.35 each, and target speed 0.2 adds 0.26, giving 3.5 + 0.7 + 0.26 = 4.46.
                reach = (float)(reach + data.roundTripTime * 0.0035);
                if (interactEvent.getTarget() instanceof Player) {
                    final PlayerData targetData = Squid.getInstance().getDataManager().getPlayerData((Player) interactEvent.getTarget());
                    if (targetData != null) {
                        reach = (float)(reach + targetData.roundTripTime * 0.0035);
                    }
                }
                reach = (float)(reach + Math.abs(target.getVelocity().length()) * 1.3);
            }
            if (reach < 3) {
                reach = 3;
            }
            // The box grows by the allowance on every axis, and any overlap with the attacker's
            // box ends the check before distance is measured.
            final BoundingBox clonedBox = box.grow(reach, reach, reach);
            boolean flag = clonedBox.intersectsWithBox(data.currentBox);
            if (flag) {
                return;
            }
            // The comparison uses this rounded distance. The alert message recomputes the distance
            // rounded to 4 places and appends the allowance.
            final double distance = MathUtils.round(target.getEyeLocation().toVector().distance(interactEvent.getPlayer().getEyeLocation().toVector()));
            if (distance > reach) {
                flag = data.reachLimiter.exceedsAfter(8, 2500L, 3);
                if (flag) {
                    alert(data, MathUtils.round(target.getEyeLocation().toVector().distance(interactEvent.getPlayer().getEyeLocation().toVector()), 4) + suffix + reach, 1, true, true);
                }
            }
        }
    }

    private static final String suffix = decode("");

    // Reverses the per-character XOR applied to the class's string constant.
    private static String decode(String str) {
        char[] arr = str.toCharArray();

        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= key(i % 7);
        }

        return new String(arr).intern();
    }

    /**
     * Callers pass i % 7, so positions run 0-6 and the default case serves only position 6.
     */
    private static int key(int position) {
        switch (position) {
            case 0: return 105;
            case 1: return 91;
            case 2: return 57;
            case 3: return 55;
            case 4: return 74;
            case 5: return 114;
            default: return 123;
        }
    }
}
