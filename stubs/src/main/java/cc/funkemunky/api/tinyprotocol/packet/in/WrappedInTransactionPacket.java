// Stand-in for the Atlas library (cc.funkemunky.api): reads a transaction reply a player sent.
package cc.funkemunky.api.tinyprotocol.packet.in;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.entity.Player;

/*
 * Raw packet keys: "id" (the window id the reply echoes), "action" (its action number), "accepted".
 * Only "id" is read; the keys match the packet WrappedOutTransaction builds, so a client can echo it.
 */
public class WrappedInTransactionPacket {
    private final int id;

    public WrappedInTransactionPacket(Object packet, Player player) {
        this.id = (int) PacketFields.number(packet, "id");
    }

    public int getId() {
        return id;
    }
}
