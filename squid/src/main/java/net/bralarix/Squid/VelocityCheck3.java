/*
 * Checks whether a player with data.onIce set climbs the full upward velocity the server sends. An
 * outgoing velocity packet for the player's tracked entity id, sent while the player is on the
 * ground, stores its Y in pendingVelocityY and restarts respawnTimer. The next qualifying move
 * compares the rise with it and scores a buffer, while a matching incoming packet alerts if the
 * value is still unused and ticksSinceVelocityChange is zero; each path clears pendingVelocityY
 * once it has judged it.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutVelocityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class VelocityCheck3 extends Check {

    public VelocityCheck3(AbstractCheck data, String name, boolean experimental, boolean bannable) {
        super(data, name, experimental, bannable);
    }

    public static boolean bypassed;

    @Override
    public void handleObject(Object object, PlayerData data) {

        if(object instanceof MoveEvent) {

            MoveEvent e = (MoveEvent) object;
            if(data.onIce && !data.usingItem
                    && data.motionTracker.deltaY > 0
                    && MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation())
                    && data.pendingVelocityY > 0) {
                // The fraction of the sent velocity actually climbed; pendingVelocityY was checked
                // above zero just before, so the divisor is never zero.
                double ratio = data.motionTracker.deltaY / data.pendingVelocityY;
                if(ratio < 0.74 && !data.hasLagged()) {
                    // Example: a ratio of 0.65 adds 5 and a second such move reaches 10, over 7,
                    // so it alerts; a ratio of 0.72 adds 1 and needs eight moves in a row, and any
                    // ratio under 0.4 alerts at once. Ratios of 0.74 or more, or moves while
                    // lagged, lower the buffer by one without going below zero.
                    data.verticalVelocityBuffer += ratio < 0.7 ? 5 : 1;
                    if(data.verticalVelocityBuffer > 7 || ratio < 0.4) {
                        data.verticalVelocityBuffer = 0;
                        alert(data, "", 1, true, true);
                    }
                } else {
                    data.verticalVelocityBuffer = Math.max(0, data.verticalVelocityBuffer - 1);
                }
                data.pendingVelocityY = 0;
            }
        }
        else if(object instanceof PacketRecieveEvent) {
            PacketRecieveEvent e = (PacketRecieveEvent) object;

            if(e.getType().equals(packetTypes[0])) {
                // Acts only once respawnTimer, restarted when the velocity was stored, has passed
                // 5 ticks.
                if(data.pendingVelocityY > 0) if(data.respawnTimer.hasPassed(5L)) {
                    if(data.ticksSinceVelocityChange == 0) alert(data, "", 1, true, true);
                    data.pendingVelocityY = 0;
                }
            }
        }
        else if(object instanceof PacketSendEvent) {

            PacketSendEvent e = (PacketSendEvent) object;

            if(e.getType().equals(packetTypes[1])) {
                WrappedOutVelocityPacket packet = new WrappedOutVelocityPacket(e.getPacket(), e.getPlayer());
                if(packet.getId() == Squid.getInstance().getBlockBoxManager().getBlockBox().getTrackerId(e.getPlayer())) {
                    if(data.player.isOnGround()) {
                        data.pendingVelocityY = packet.getY();
                        data.respawnTimer.reset();
                    }
                }
            }
        }
    }

    private static final String[] packetTypes;
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int length = "".length();
        char partLength = 18;
        // i starts at -1 so the first pre-increment lands on 0; afterwards i stops on each length
        // character and the pre-increment steps past it. Each char is XORed with a key picked by
        // position modulo 7.
        int i = -1;
        while (true) {
            if (length <= 0) { packetTypes = decoded; break; }
            ++i;
            char[] chars = encoded.substring(i, i + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                switch (j % 7) {
                    case 0:
                        chars[j] = (char) (chars[j] ^ 0x51);
                        break;
                    case 1:
                        chars[j] = (char) (chars[j] ^ 0x44);
                        break;
                    case 2:
                        chars[j] = (char) (chars[j] ^ 0x69);
                        break;
                    case 3:
                        chars[j] = (char) (chars[j] ^ 0x1A);
                        break;
                    case 4:
                        chars[j] = (char) (chars[j] ^ 0x02);
                        break;
                    case 5:
                        chars[j] = (char) (chars[j] ^ 0x26);
                        break;
                    default:
                        chars[j] = (char) (chars[j] ^ 0x3D);
                        break;
                }
            }
            decoded[index++] = new String(chars).intern();
            if ((i += partLength) >= length) {
                packetTypes = decoded;
                break;
            }
            partLength = encoded.charAt(i);
        }
    }
}
