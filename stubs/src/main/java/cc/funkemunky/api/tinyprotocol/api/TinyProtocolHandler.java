// Stand-in for the Atlas library (cc.funkemunky.api): sends a packet to a player, firing PacketSendEvent and printing it.
package cc.funkemunky.api.tinyprotocol.api;

import java.util.LinkedHashMap;
import java.util.Map;

import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutTransaction;

import org.bukkit.entity.Player;

public class TinyProtocolHandler {

    // Accepts a wrapper or its raw packet (a Map holding its type name under "type").
    public static void sendPacket(Player player, Object packet) {
        Object raw = packet instanceof WrappedOutTransaction ? ((WrappedOutTransaction) packet).getObject() : packet;
        Map<Object, Object> fields = new LinkedHashMap<>(PacketFields.fields(raw));
        String type = String.valueOf(fields.remove("type"));

        EventManager.callEvent(new PacketSendEvent(player, raw, type));
        System.out.println("[packet to " + player.getName() + "] " + type + " " + fields);
    }
}
