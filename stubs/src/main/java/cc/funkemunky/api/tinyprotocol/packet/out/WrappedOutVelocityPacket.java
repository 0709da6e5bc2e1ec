// Stand-in for the Atlas library (cc.funkemunky.api): reads a velocity packet the server sends to a player.
package cc.funkemunky.api.tinyprotocol.packet.out;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.entity.Player;

/*
 * Raw packet keys: "id" (entity id of the entity whose velocity is set), "x", "y", "z" (the velocity in
 * blocks per tick).
 */
public class WrappedOutVelocityPacket {
    private final Player player;
    private final int id;
    private final double x, y, z;

    public WrappedOutVelocityPacket(Object packet, Player player) {
        this.player = player;
        this.id = (int) PacketFields.number(packet, "id");
        this.x = PacketFields.number(packet, "x");
        this.y = PacketFields.number(packet, "y");
        this.z = PacketFields.number(packet, "z");
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Player getPlayer() {
        return player;
    }
}
