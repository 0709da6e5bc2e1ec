/*
 * Counts a player's incoming packets of the watched types in windows of 31 and alerts when windows
 * keep finishing too quickly. A packet counts only if its type contains packetTypes[2] or
 * packetTypes[0], or equals packetTypes[1], and the player's packet timer reports that 3 has
 * passed. Each full window measures its time from lastPacketReset and either raises or clears
 * packetViolations. It then restarts both the count and the clock.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.utils.MathUtils;

import unnamed.PagingException;

public class PacketRateCheck
extends Check {
    /**
     * When nonzero, handleObject returns right after reading the event type, so no packet is
     * counted.
     */
    public static int guard;
    private static final String[] packetTypes;

    public PacketRateCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
    }

    @Override
    public void handleObject(Object object, PlayerData playerData) {
        PacketRecieveEvent packetRecieveEvent;
        boolean matched;
        try {
            if (guard == 0 && !(object instanceof PacketRecieveEvent)) return;
            packetRecieveEvent = (PacketRecieveEvent)object;
            // The result of the first type test is held in matched so the filter below can reuse
            // it.
            matched = packetRecieveEvent.getType().contains(packetTypes[2]);
            if (guard != 0) return;
            if (!matched && !packetRecieveEvent.getType().contains(packetTypes[0]) && !packetRecieveEvent.getType().equals(packetTypes[1])) return;
            matched = playerData.packetTimer.hasPassed(3L);
        }
        catch (PagingException bridgeException) {
            throw bridgeException;
        }
        if (!matched) {
            return;
        }
        // the count before this packet decides whether a window of packets is complete
        if (playerData.packetCount++ < 30) {
            return;
        }
        // Example: the 31st counted packet arrives 1200 ms after lastPacketReset, which is below
        // 1498, so the window is fast; at 1600 ms it would not be, and packetViolations would drop
        // to 0.
        long elapsed = MathUtils.elapsed(playerData.lastPacketReset);
        if (elapsed < 1498L) {
            // The post-increment compares the old value, so the first two fast windows in a row
            // only raise packetViolations to 1 and then 2, and the third one alerts; any slow
            // window restarts the streak.
            if (playerData.packetViolations++ > 1) {
                this.alert(playerData, "", 1, true, true);
            }
        } else {
            playerData.packetViolations = 0;
        }
        // Both resets run after every full window, fast or slow, so windows never overlap.
        playerData.packetCount = 0;
        playerData.lastPacketReset = System.currentTimeMillis();
    }

    static {
        // Fills packetTypes the same way AbilitiesCheck does, but with its own first segment
        // length and key table.
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String string = "";
        int length = string.length();
        char segmentLength = '\b';
        int offset = -1;
        while (true) {
            if (length <= 0) break;
            char[] target;
            int index;
            char[] source;
            int position;
            ++offset;
            String segment = string.substring(offset, offset + segmentLength);
            char[] chars = segment.toCharArray();
            int charCount = chars.length;
            char[] buffer = chars;
            for (index = 0; (charCount = buffer.length) > index; ++index) {
                source = buffer;
                target = source;
                position = index;
                char c = source[position];
                int key = index % 7;
                switch (key) {
                    case 0: {
                        key = 6;
                        break;
                    }
                    case 1: {
                        key = 46;
                        break;
                    }
                    case 2: {
                        key = 80;
                        break;
                    }
                    case 3: {
                        key = 37;
                        break;
                    }
                    case 4: {
                        key = 116;
                        break;
                    }
                    case 5: {
                        key = 22;
                        break;
                    }
                    default: {
                        key = 112;
                    }
                }
                target[position] = (char)(c ^ key);
            }
            String value = new String(buffer).intern();
            position = charCount;
            decoded[count++] = value;
            if ((offset += segmentLength) >= length) {
                break;
            }
            segmentLength = string.charAt(offset);
        }
        packetTypes = decoded;
    }
}
