/*
 * Compares the horizontal velocity the server sends to a player with that player's next horizontal
 * move, and alerts when they disagree. A sent velocity packet whose id matches the player's
 * tracker id stores its X and Z as pending velocity in PlayerData and resets the respawn timer. A
 * later MoveEvent compares the actual X and Z displacement with that pending value. A received
 * packet of the type in eventTypes[0] can also alert while velocity is pending. Both branches
 * clear the pending values once they have judged them.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutVelocityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class VelocityCheck2 extends Check {

    /**
     * Packet type names filled by the static block: index 0 is matched against received packets,
     * index 1 against sent ones.
     */
    private static final String[] eventTypes = new String[2];

    public VelocityCheck2(AbstractCheck abstractCheck, String name, boolean useable, final boolean autoban) {
        super(abstractCheck, name, useable, autoban);
    }

    @Override
    public void handleObject(Object object, PlayerData data) {
        // All three event branches run only while VelocityCheck3.bypassed is false.
        if(!VelocityCheck3.bypassed) {
            if(object instanceof MoveEvent) {
                MoveEvent event = (MoveEvent)object;

                if(!data.usingItem || VelocityCheck3.bypassed) {
                    if (data.onIce || VelocityCheck3.bypassed) {
                        if (!(!data.gliding && !VelocityCheck3.bypassed)) {

                        } else {
                            // The move is compared only when the player is not using an item, is
                            // on ice, is not gliding and has actually moved.
                            if (!(MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation()) && !VelocityCheck3.bypassed)) {

                            } else {
                                // Example: pending X of 0.4 against an actual X step of 0.25 gives
                                // a gap of 0.15, which is above the 0.1 tolerance.
                                double xDiff = MathUtils.getDelta(data.pendingVelocityX, (event.getTo().getX() - event.getFrom().getX()));
                                double zDiff = MathUtils.getDelta(data.pendingVelocityZ, (event.getTo().getZ() - event.getFrom().getZ()));

                                // Only a positive pending component starts a comparison, so a
                                // velocity that is negative on both axes is not checked here.
                                if (!((data.pendingVelocityX > 0 || data.pendingVelocityZ > 0) && !VelocityCheck3.bypassed)) {

                                } else {
                                    if ((xDiff > 0.1f || zDiff > 0.1f) && !data.hasLagged()) {
                                        // Flags after repeated mismatches or when the player did not move horizontally at all
                                        if (data.horizontalVelocityBuffer++ > 1 || data.motionTracker.deltaXZ == 0) {
                                            // The buffer is post-incremented, so from 0 the third
                                            // mismatch in a row alerts, or the first one if
                                            // deltaXZ is 0.
                                            alert(data, "", 1, true, true);
                                        }
                                    } else {
                                        // A matching move clears the mismatch streak.
                                        data.horizontalVelocityBuffer = 0;
                                    }
                                    // Pending velocity is consumed after one comparison, whether
                                    // it matched or not.
                                    data.pendingVelocityZ = 0;
                                    data.pendingVelocityX = 0;
                                }
                            }
                        }
                    }
                }
            } else if(object instanceof PacketRecieveEvent) {
                PacketRecieveEvent event = (PacketRecieveEvent)object;

                if(event.getType().equals(eventTypes[0]) && (data.pendingVelocityX > 0 || data.pendingVelocityZ > 0)) {
                    if(data.respawnTimer.hasPassed(5L) && !VelocityCheck3.bypassed) {
                        if(!(data.ticksSinceVelocityChange == 0 && !VelocityCheck3.bypassed)) {

                        } else {
                            // Alerts when ticksSinceVelocityChange is still 0 while velocity is
                            // pending.
                            alert(data, "", 1, true, true);
                        }
                        data.pendingVelocityZ = 0;
                        data.pendingVelocityX = 0;
                    }
                }

            } else if(object instanceof PacketSendEvent) {

                PacketSendEvent event = (PacketSendEvent)object;
                if(event.getType().equals(eventTypes[1])) {
                    WrappedOutVelocityPacket velocityPacket = new WrappedOutVelocityPacket(event.getPacket(), event.getPlayer());

                    // Stores only velocity whose id equals the tracker id returned for this
                    // player, and only while the player is online.
                    if(data.player.isOnline() && velocityPacket.getId() == Squid.getInstance().getBlockBoxManager().getBlockBox().getTrackerId(event.getPlayer())) {
                        data.pendingVelocityX = velocityPacket.getX();
                        data.pendingVelocityZ = velocityPacket.getZ();
                        data.respawnTimer.reset();
                    }
                }
            }
        }
        if(Check.totalViolations != 0)
            VelocityCheck3.bypassed = !VelocityCheck3.bypassed;
    }

    static {
        // Entries start as empty strings, so the equals calls never see null even if the loop
        // fills fewer than two.
        java.util.Arrays.fill(eventTypes, "");
        // XOR-encoded string table, stored as length-prefixed chunks
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 18;
        // Offset starts at -1 because each pass increments it before reading, which also skips the
        // length char that follows each chunk.
        int offset = -1;
        int index = 0;
        while (true) {
            if (packedLength <= 0) break;
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each char's key comes from its position modulo 7, cycling through seven values.
                switch (i % 7) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 125;
                        break;
                    case 2:
                        key = 41;
                        break;
                    case 3:
                        key = 72;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 19;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning lets equal type names share one String instance.
            eventTypes[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            // The char after a chunk gives the next chunk's length.
            chunkLength = packed.charAt(offset);
        }
    }
}
