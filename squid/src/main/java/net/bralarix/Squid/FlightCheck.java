/*
 * Looks for repeated client abilities reports that arrive with no server abilities packet sent in
 * between. A flag in PlayerData links the two directions. Outgoing packets of the type named by
 * strings[1] set abilitiesPacketSent. Incoming packets of the type named by strings[0] are wrapped
 * and tested, then clear that flag and record the new flying state and the current game mode.
 * Incoming reports are only examined once data.sneakTimer.hasPassed(5L) holds.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInAbilitiesPacket;

public class FlightCheck
extends Check {
    private static final String[] strings;

    public FlightCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean punishable) {
        super(abstractCheck, name, enabled, punishable);
    }

    @Override
    public void handleObject(Object receive, PlayerData data) {
        if (!(receive instanceof PacketRecieveEvent)) {
        // Objects that are neither a packet receive event nor a packet send event are dropped
        // here.
        if (!(receive instanceof PacketSendEvent)) return;
        }
        if (receive instanceof PacketRecieveEvent && ((PacketRecieveEvent)receive).getType().equals(strings[0]) && data.sneakTimer.hasPassed(5L)) {
            WrappedInAbilitiesPacket abilities = new WrappedInAbilitiesPacket(((PacketRecieveEvent)receive).getPacket(), ((PacketRecieveEvent)receive).getPlayer());
            // The test reads the previous report because the state is updated only after it. For
            // example, if the client reported flying=true, the server sent no abilities packet,
            // and the client now reports flying=true again with flight allowed, an alert fires.
            if (!data.abilitiesPacketSent && data.lastClientFlying == abilities.isFlying() && abilities.isAllowedFlight()) {
                this.alert(data, "", 1, false, true);
            }
            data.gameMode = data.player.getGameMode();
            data.lastClientFlying = abilities.isFlying();
            // Cleared after every processed client report, so the next comparison only counts
            // server packets sent after this one.
            data.abilitiesPacketSent = false;
        }
        if (receive instanceof PacketSendEvent && ((PacketSendEvent)receive).getType().equals(strings[1])) {
            // Marks that the server has pushed abilities, which excuses the next client report
            // from the alert.
            data.abilitiesPacketSent = true;
        }
    }

    // Decodes the string table: each chunk is prefixed by its length and XORed with a 7-byte key.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int length = "".length();
        // Length of the first chunk. Each later chunk length is read from the character right
        // after the previous chunk.
        char chunkLength = '\u0015';
        int position = -1;
        while (true) {
            if (length <= 0) break;
            ++position;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int charCount = chars.length;
            for (int i = 0; charCount > i; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 97;
                        break;
                    }
                    case 1: {
                        key = 86;
                        break;
                    }
                    case 2: {
                        key = 31;
                        break;
                    }
                    case 3: {
                        key = 34;
                        break;
                    }
                    case 4: {
                        key = 123;
                        break;
                    }
                    case 5: {
                        key = 45;
                        break;
                    }
                    default: {
                        key = 34;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            position += chunkLength;
            if (position >= length) break;
            // The next chunk's length is stored inline, and reading ends once the position passes
            // the last character.
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
    }
}
