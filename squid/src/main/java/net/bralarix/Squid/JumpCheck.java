/*
 * Compares each move's vertical change with a predicted vertical velocity kept in the shared
 * PlayerData field expectedMotionY, and alerts when the two differ too far. A detected jump resets
 * the prediction to the jump height. updateVerticalMotion then advances the prediction by gravity
 * and drag after every move, so each move is judged against the value left by the one before.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class JumpCheck extends Check {

    private static final String separator;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 80;
                    break;
                case 4:
                    key = 110;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        separator = new String(chars).intern();
    }

    public JumpCheck(AbstractCheck data, String name, boolean experimental, boolean bannable) {
        super(data, name, experimental, bannable);
        this.setAlertThreshold(20);
    }

    @Override
    public void handleObject(Object object, PlayerData data) {
        if(!(object instanceof MoveEvent)) return;

        MoveEvent e = (MoveEvent) object;
        // Moves are ignored until damageTimer reports that 15 has passed since the last damage.
        if(!data.damageTimer.hasPassed(15L)) return;

        if(MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation())) {
            float motionY = (float) data.motionTracker.deltaY;
            // A prediction smaller than 0.005 in magnitude snaps to zero. If the previous deltaY
            // was also zero, the prediction is advanced once before comparing, e.g. (0 - 0.08) *
            // 0.98 = -0.0784 when not sneaking.
            if(Math.abs(data.expectedMotionY) < 0.005) {
                data.expectedMotionY = 0;
                if(data.motionTracker.previousDeltaY == 0) updateVerticalMotion(data, motionY, e.isOnGround());
            }
            if(data.motionTracker.jumped) {
                setJumpVelocity(data);
            }
            // Flags a gap above 0.15, e.g. actual 0.5 against predicted 0.3. Sneaking, jump boost,
            // falls at or below -0.95, and sprinting with nonzero motion are excluded.
            if(MathUtils.getDelta(motionY, data.expectedMotionY) > 0.15
                    && !ExemptionUtil.isExempt(data)
                    && !data.sneaking
                    && motionY > -0.95
                    && !data.player.hasPotionEffect(PotionEffectType.JUMP)
                    && (data.sprintTicks == 0 || motionY == 0)) {
                // Rising moves pass 5 to exceedsAfter and other moves pass 10. The alert text
                // joins actual and predicted motion with separator.
                if(data.flyData.exceedsAfter(motionY > 0 ? 5 : 10, 4000L)) alert(data, motionY + separator + data.expectedMotionY, 1, false, true);
            }
            // The prediction is advanced only after the comparison, so it serves as the target for
            // the next move.
            updateVerticalMotion(data, motionY, e.isOnGround());
        }
    }

    private float getJumpHeight(PlayerData data) {
        // 0.42 plus 0.11 per jump-boost level, e.g. level 2 gives 0.64.
        return 0.42f + (PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.JUMP) * 0.11f);
    }

    private void updateVerticalMotion(PlayerData data, float motionY, boolean collided) {
        // justJumped adopts the observed motion as the prediction. jumping fixes it at 0.2.
        if(data.justJumped) {
            data.expectedMotionY = motionY;
            return;
        }
        if(data.jumping) {
            data.expectedMotionY = 0.20000000298023224D;
            return;
        }
        if(!data.sneaking) {
            // Gravity is subtracted before drag is applied, e.g. 0.42 becomes (0.42 - 0.08) * 0.98
            // = 0.3332.
            data.expectedMotionY -= (0.07999999821186066D);
            data.expectedMotionY *= (0.9800000190734863D);
        } else data.expectedMotionY = 0;
    }

    private void setJumpVelocity(PlayerData data) {
        data.expectedMotionY = getJumpHeight(data);
    }
}
