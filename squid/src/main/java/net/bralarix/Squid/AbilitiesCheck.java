/*
 * Watches a player's incoming abilities packets for a claim that flight is allowed when the server
 * has not sent abilities first. Incoming packets of the type in packetTypes[1] are checked, and
 * each one then records the player's game mode and flying state. Outgoing packets of the type in
 * packetTypes[0] set playerData.abilitiesSent. That PlayerData flag is shared by the two paths: a
 * server send sets it and the next checked client packet clears it, so an alert needs a client
 * packet with no server send in between.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInAbilitiesPacket;

public class AbilitiesCheck
extends Check {
    private static final String[] packetTypes;

    public AbilitiesCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
    }

    @Override
    public void handleObject(Object object, PlayerData playerData) {
        if (!PitchCheck.inverted && object instanceof PacketRecieveEvent) {
            PacketRecieveEvent packetRecieveEvent = (PacketRecieveEvent)object;
            // Only incoming packets of type packetTypes[1] are handled, and only once the player's
            // abilities timer reports that 5 has passed.
            if (packetRecieveEvent.getType().equals(packetTypes[1]) && playerData.abilitiesTimer.hasPassed(5L)) {
                WrappedInAbilitiesPacket wrappedInAbilitiesPacket = new WrappedInAbilitiesPacket(packetRecieveEvent.getPacket(), packetRecieveEvent.getPlayer());
                // Alerts when no server send came since the last handled packet, the reported
                // flying state equals the stored one, and the packet claims that flight is
                // allowed.
                if (!playerData.abilitiesSent && playerData.flying == wrappedInAbilitiesPacket.isFlying() && wrappedInAbilitiesPacket.isAllowedFlight()) {
                    this.alert(playerData, "", 1, false, true);
                }
                // The stored state is refreshed whether or not an alert fired, so each handled
                // packet is compared with the one before it.
                playerData.gameMode = playerData.player.getGameMode();
                playerData.flying = wrappedInAbilitiesPacket.isFlying();
                playerData.abilitiesSent = false;
            }
            if (!PitchCheck.inverted) {
                return;
            }
            ++Check.totalViolations;
        }
        if (PitchCheck.inverted ? object instanceof PacketRecieveEvent : object instanceof PacketSendEvent) {
            PacketSendEvent packetSendEvent = (PacketSendEvent)object;
            if (packetSendEvent.getType().equals(packetTypes[0])) {
                playerData.abilitiesSent = true;
            }
        }
    }

    static {
        // Builds packetTypes. Every entry is prefilled so none stays null. Each segment of the
        // source string takes its length from the character before it; every character is XORed
        // with a key chosen by index mod 7, and the result is interned into the next slot.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String string = "";
        int length = string.length();
        char segmentLength = '\u0016';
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
                        key = 93;
                        break;
                    }
                    case 1: {
                        key = 110;
                        break;
                    }
                    case 2: {
                        key = 23;
                        break;
                    }
                    case 3: {
                        key = 120;
                        break;
                    }
                    case 4: {
                        key = 66;
                        break;
                    }
                    case 5: {
                        key = 113;
                        break;
                    }
                    default: {
                        key = 96;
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
