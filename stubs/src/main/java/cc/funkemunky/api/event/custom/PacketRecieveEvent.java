// Stand-in for the Atlas library (cc.funkemunky.api): a packet the server received from a player, with its raw packet and type name.
package cc.funkemunky.api.event.custom;

import cc.funkemunky.api.event.system.Event;

import org.bukkit.entity.Player;

// The raw packet is a java.util.Map<String, Object> of field name -> value (see PacketFields).
public class PacketRecieveEvent extends Event {
    private final Player player;
    private final Object packet;
    private final String type;

    public PacketRecieveEvent(Player player, Object packet, String type) {
        this.player = player;
        this.packet = packet;
        this.type = type;
    }

    public Player getPlayer() {
        return player;
    }

    public Object getPacket() {
        return packet;
    }

    public String getType() {
        return type;
    }
}
