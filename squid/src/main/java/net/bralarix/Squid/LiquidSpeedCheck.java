/*
 * Caps horizontal speed for players in liquid who also have liquid one block below them. Moves are
 * filtered by movement, liquid state and exemptions. A speed limit is built from movement state,
 * server version and Depth Strider level. A verbose counter on PlayerData must build up before an
 * alert fires, and any move within the limit resets it to zero.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.BlockUtils;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

public class LiquidSpeedCheck extends Check {


    public LiquidSpeedCheck(AbstractCheck configValue, String configName, boolean defaultEnabled, boolean defaultPunishable) {
        super(configValue, configName, defaultEnabled, defaultPunishable);
    }

    @Override
    public void handleObject(Object val, PlayerData data) {
        if (!(val instanceof MoveEvent)) return;
        MoveEvent e = (MoveEvent) val;

        if (!MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation())
                || !data.inLiquid || !BlockUtils.isLiquid(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock())
                || data.exemptTicks != 0 || data.isIdle() || data.exempt) return;

        double limit = data.movementState == 50 ? 0.15 : 0.18;
        limit = ProtocolVersion.getGameVersion().isOrAbove(ProtocolVersion.V1_13) ? limit + 0.05 : limit;
        // For example, movementState 50 on a 1.13+ server with Depth Strider 2 gives 0.15 + 0.05 +
        // 2 × 0.06 = 0.32.
        limit += PlayerUtils.getDepthStriderLevel(e.getPlayer()) * 0.06;

        if (data.motionTracker.deltaXZ > limit) {
            // Because the count is zeroed on every compliant move, only unbroken runs of fast
            // moves can reach the alert.
            if (data.verbose.addAndCheck(10, 2)) {
                // Detail text is the measured speed rounded to four places, then the separator,
                // then the limit trimmed to three places.
                this.alert(data, MathUtils.round(data.motionTracker.deltaXZ, 4) + detailSeparator  + MathUtils.trim(3, limit),
                        1, true, true);
            }
        } else {
            data.verbose.setCount(0);
        }
    }

    private static final String detailSeparator;

    // Decodes the text placed between the measured and the allowed value
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each character is XORed with a key picked by its index modulo 7, so the seven keys
            // repeat in order along the string.
            switch (i % 7) {
                case 0: key = 72; break;
                case 1: key = 26; break;
                case 2: key = 86; break;
                case 3: key = 57; break;
                case 4: key = 122; break;
                case 5: key = 29; break;
                default: key = 115; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        detailSeparator = new String(chars).intern();
    }
}
