/*
 * Caps horizontal speed per move with a limit built from the player's recent state. Moves flagged
 * as just jumped, and moves that did not change position, are skipped. The limit starts from a
 * base that depends on movement or hit timing. It then adds potion, swimming, damage and
 * walk-speed terms and multiplies for ground, sprint and hit states. An over-limit move by a
 * player who is not idle feeds speedData, which decides on the alert; any other move resets
 * speedData to zero.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class SpeedCheck6 extends Check {

    public SpeedCheck6(AbstractCheck configValue, String configName, boolean defaultEnabled, boolean defaultPunishable) {
        super(configValue, configName, defaultEnabled, defaultPunishable);
    }

    @Override
    public void handleObject(Object val, PlayerData data) {
        if (!(val instanceof MoveEvent)) return;
        MoveEvent e = (MoveEvent) val;

        if (data.justJumped
                || !MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation())) return;

        // If ticksSinceMove is above 0, the base is 0.37 decayed by 0.99 per tick, up to 16 ticks
        // (about 0.315 at 16). Otherwise it is 0.34 less 0.0055 per tick since a hit, capped at 9
        // ticks (0.2905).
        double baseSpeedLimit = data.ticksSinceMove > 0 ? 0.37 * Math.pow(0.99, Math.min(16, data.ticksSinceMove)) :
                0.34 - 0.0055 * Math.min(9, data.ticksSinceHit);
        baseSpeedLimit += PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.SPEED) * (data.sneaking ? 0.06f : 0.045f);
        // The multipliers stack: with ticksSinceMove 0, nine or more ticks since a hit, sprinting
        // and no ground ticks, the base is 0.2905 × 3.4 = 0.9877.
        baseSpeedLimit *= data.groundTicks > 0 ? 2.5 : 1.0;
        baseSpeedLimit *= data.sprintTicks > 0 ? 3.4 : 1.0;
        baseSpeedLimit *= data.ticksSinceDamage > 0 && data.ticksSinceHit < 6 ? 2.5 : 1.0;
        baseSpeedLimit += data.swimTicks > 0 ? 0.1 : 0.0;
        baseSpeedLimit += data.damageTimer.hasNotPassed(15L) ? 0.1 : 0.0;
        // A walk speed above 0.2 raises the limit by twice the excess, so 0.3 adds 0.2; a lower
        // walk speed lowers the limit the same way.
        double limit = baseSpeedLimit + (data.player.getWalkSpeed() - 0.2) * 2.0;

        if (data.motionTracker.deltaXZ > limit && !data.isIdle()) {
            // A drawn bow or lag raises the first exceedsAfter argument from 38 to 45. A move more
            // than 1.4 times the limit passes 3 instead of 2 as the last argument.
            boolean exceeded = data.speedData.exceedsAfter(data.bowDrawn || data.hasLagged() ? 45 : 38, 1200L, data.motionTracker.deltaXZ
                    / limit > 1.4 ? 3 : 2);
            if (exceeded) {
                this.alert(data, MathUtils.round(data.motionTracker.deltaXZ, 4) + detailSeparator + MathUtils.round(limit, 4),
                        1, false, true);
            }
        } else {
            data.speedData.setCount(0);
        }
    }

    private static final String detailSeparator;

    // Decodes the text placed between the measured and the allowed value
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 20; break;
                case 1: key = 91; break;
                case 2: key = 49; break;
                case 3: key = 110; break;
                case 4: key = 85; break;
                case 5: key = 41; break;
                default: key = 87; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        detailSeparator = new String(chars).intern();
    }
}
