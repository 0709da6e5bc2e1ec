// Stand-in for the Atlas library (cc.funkemunky.api): builds a particle packet and sends it to a player.
package cc.funkemunky.api.tinyprotocol.packet.out;

import java.util.LinkedHashMap;
import java.util.Map;

import cc.funkemunky.api.tinyprotocol.api.TinyProtocolHandler;
import cc.funkemunky.api.tinyprotocol.packet.types.WrappedEnumParticle;

import org.bukkit.entity.Player;

/*
 * Raw packet: "type" = "WrappedPacketPlayOutWorldParticle", "particle", "longDistance", "x", "y", "z",
 * "offsetX", "offsetY", "offsetZ", "speed", "amount", "data".
 */
public class WrappedPacketPlayOutWorldParticle {
    private final Map<String, Object> packet = new LinkedHashMap<>();

    public WrappedPacketPlayOutWorldParticle(WrappedEnumParticle particle, boolean longDistance, float x, float y, float z,
                                             float offsetX, float offsetY, float offsetZ, float speed, int amount, Object data) {
        packet.put("type", "WrappedPacketPlayOutWorldParticle");
        packet.put("particle", particle);
        packet.put("longDistance", longDistance);
        packet.put("x", x);
        packet.put("y", y);
        packet.put("z", z);
        packet.put("offsetX", offsetX);
        packet.put("offsetY", offsetY);
        packet.put("offsetZ", offsetZ);
        packet.put("speed", speed);
        packet.put("amount", amount);
        packet.put("data", data);
    }

    public void sendPacket(Player player) {
        TinyProtocolHandler.sendPacket(player, packet);
    }
}
