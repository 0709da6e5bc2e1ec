/*
 * Flags attacks that arrive unusually soon after another tracked packet type. For a player without
 * attackExempt, each received packet whose type matches one of the two packetTypes entries is
 * routed by handleObject. One type only stamps playerData.lastPacketTime. The other is unwrapped
 * as a use-entity packet, and if it is an attack it is timed against that stamp, gated by
 * playerData.ticks and attackBuffer before alerting. Because lastPacketTime is written by one
 * packet and read by the other, the result depends on the order in which the two kinds of packet
 * arrive.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInUseEntityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class AttackFrequencyCheck extends Check
{
	public AttackFrequencyCheck(final AbstractCheck abstractCheck, final String name, final boolean enabled, final boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
    }
    
    @Override
    public void handleObject(final Object object, final PlayerData playerData) {
        if (object instanceof PacketRecieveEvent && !playerData.attackExempt) {
            final PacketRecieveEvent packetRecieveEvent = (PacketRecieveEvent)object;
            final String type = packetRecieveEvent.getType();
            int action = -1;
            // Matching on hashCode first and then equals keeps the switch cheap while still
            // rejecting strings that only share a hash; action stays -1 for any other type, and
            // the method returns.
            switch (type.hashCode()) {
                case 2065240598:
                    if (type.equals(AttackFrequencyCheck.packetTypes[1])) {
                        action = 0;
                    }
                    break;
                case 2086014729:
                    if (type.equals(AttackFrequencyCheck.packetTypes[0])) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (action) {
                case 0: {
                    // Returning here means this packet is never treated as an attack; it only sets
                    // the reference time for later attack packets.
                    playerData.lastPacketTime = System.currentTimeMillis();
                    return;
                }
                case 1:
                    break;
                default:
                    return;
            }
            // Reached only for the type that maps to action 1.
            final WrappedInUseEntityPacket wrappedInUseEntityPacket = new WrappedInUseEntityPacket(packetRecieveEvent.getPacket(), packetRecieveEvent.getPlayer());
            if (wrappedInUseEntityPacket.getAction() != WrappedInUseEntityPacket.EnumEntityUseAction.ATTACK) {
                return;
            }
            // The comparison is strict, so if MathUtils.elapsed reports 5 the check continues, but
            // at 7 it stops.
            if (MathUtils.elapsed(playerData.lastPacketTime) < 7L) {
                final int ticks = playerData.ticks;
                // Because of short-circuit evaluation, attackBuffer.exceedsAfter is called only
                // when ticks is below 4, so the buffer is not touched otherwise.
                if (ticks < 4 && playerData.attackBuffer.exceedsAfter(6, 175L)) {
                    // Elapsed time is read again here, so the reported value can be slightly later
                    // than the one tested above.
                    this.alert(playerData, String.valueOf(MathUtils.elapsed(playerData.lastPacketTime)), 1, true, true);
                }
            }
        }
    }
    
    /**
     * handleObject reads indices 0 and 1, so the array must hold at least two entries; the static
     * block below fills it.
     */
    private static final String[] packetTypes;
    
    static {
        // Splits the packed constant into length-prefixed chunks and decodes each XOR-masked chunk.
        final String[] strings = new String[2];
        // Pre-filling keeps every slot non-null even if fewer chunks are decoded than the array
        // holds.
        java.util.Arrays.fill(strings, "");
        int index = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // The first chunk has a fixed length; each later length is read from the character just
        // after the previous chunk.
        int chunkLength = 21;
        int offset = -1;
        while (true) {
            // A zero-length packed string exits here before any substring call.
            if (packedLength <= 0) break;
            // Steps past the length character: on the first pass, offset goes from -1 to 0, the
            // chunk is [0,21), offset then becomes 21, charAt(21) gives the next length, and the
            // next chunk starts at 22.
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles every seven characters and restarts with each chunk, because i
                // starts from 0 for every chunk.
                switch (i % 7) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 11;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 88;
                        break;
                    case 4:
                        key = 35;
                        break;
                    case 5:
                        key = 70;
                        break;
                    default:
                        key = 85;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        packetTypes = strings;
    }
}
