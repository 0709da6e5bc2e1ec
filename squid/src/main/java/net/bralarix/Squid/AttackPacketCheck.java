/*
 * Rate-limits attack packets that arrive within 40 ms of the player's last packet of certain other
 * types, alerting when the attack limiter is exceeded. Incoming packets are matched by type
 * against decoded constants. One type is parsed as a use-entity packet, and three others only
 * stamp data.lastPacketTime, which the attack branch reads. Attacks further from that stamp, or
 * sent while the player is lagging or exempt, drain the limiter by one instead.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInUseEntityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class AttackPacketCheck extends Check {
	public AttackPacketCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
    }

    @Override
    public void handleObject(Object object, final PlayerData data) {
        if (object instanceof PacketRecieveEvent) {
            final PacketRecieveEvent event = (PacketRecieveEvent)object;
            if (event.getType().equals(strings[2])) {
                final WrappedInUseEntityPacket packet = new WrappedInUseEntityPacket(event.getPacket(), event.getPlayer());
                if (packet.getAction() == WrappedInUseEntityPacket.EnumEntityUseAction.ATTACK) {
                    final long sinceLastPacket = MathUtils.elapsed(data.lastPacketTime);
                    if (sinceLastPacket < 40L && !data.hasLagged() && !data.attackExempt) {
                        final ActionLimiter limiter = data.attackLimiter;
                        final int attackLimit = data.hasLagged() ? 25 : 14;
                        // The window widens by half the round-trip time, so a round-trip of 100
                        // gives 350 + 50 = 400.
                        long attackWindow = 350L + data.roundTripTime / 2;

                        if (limiter.exceedsAfter(attackLimit, attackWindow, 1)) {
                            alert(data, "", 1, true, true);
                        }
                    }
                    else {
                        data.attackLimiter.subtract(1);
                    }
                }
            }
            else if (event.getType().contains(strings[0]) || event.getType().contains(strings[1]) || event.getType().contains(strings[3])) {
                data.lastPacketTime = System.currentTimeMillis();
            }
        }
    }
    
    
    private static final String[] strings = unpackAll();

    /**
     * Two packed sources fill the array in order, the second starting at the index where the first
     * stopped. Slots that neither source reaches keep the fill value.
     */
    private static String[] unpackAll() {
        String[] out = new String[4];
        java.util.Arrays.fill(out, "");
        int index = unpack("", 6, out, 0);
        unpack("", 21, out, index);
        return out;
    }

    // Each packed string holds several encoded entries, every one after the first preceded by its length.
    private static int unpack(String packed, int firstLength, String[] out, int index) {
        int length = packed.length();
        int segmentLength = firstLength;
        int pos = -1;
        if (length <= 0) return index;
        // pos starts at -1 and is advanced before each read, so each length character is skipped
        // before its entry is taken. With firstLength 6, characters 0-5 form the first entry, the
        // character at 6 gives the next length, and the next entry starts at 7. An empty source
        // returns index unchanged.
        while (true) {
            pos++;
            out[index++] = decode(packed.substring(pos, pos + segmentLength));
            pos += segmentLength;
            if (pos >= length) {
                return index;
            }
            segmentLength = packed.charAt(pos);
        }
    }

    // Reverses the per-character XOR applied to each entry.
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
            case 0: return 47;
            case 1: return 55;
            case 2: return 8;
            case 3: return 40;
            case 4: return 13;
            case 5: return 86;
            default: return 42;
        }
    }
}
