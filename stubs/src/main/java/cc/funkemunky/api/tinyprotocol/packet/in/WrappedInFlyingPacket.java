// Stand-in for the Atlas library (cc.funkemunky.api): reads a movement (flying) packet a player sent.
package cc.funkemunky.api.tinyprotocol.packet.in;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.entity.Player;

/*
 * Raw packet keys: "x", "y", "z" (position; present together when the packet carries a position),
 * "yaw", "pitch" (rotation; present together when the packet carries a rotation), "ground" (on-ground flag).
 */
public class WrappedInFlyingPacket {
    private final double x, y, z;
    private final float yaw, pitch;
    private final boolean ground, pos, look;

    public WrappedInFlyingPacket(Object packet, Player player) {
        this.x = PacketFields.number(packet, "x");
        this.y = PacketFields.number(packet, "y");
        this.z = PacketFields.number(packet, "z");
        this.yaw = (float) PacketFields.number(packet, "yaw");
        this.pitch = (float) PacketFields.number(packet, "pitch");
        this.ground = PacketFields.flag(packet, "ground");
        this.pos = PacketFields.has(packet, "x") && PacketFields.has(packet, "y") && PacketFields.has(packet, "z");
        this.look = PacketFields.has(packet, "yaw") && PacketFields.has(packet, "pitch");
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

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isGround() {
        return ground;
    }

    public boolean isPos() {
        return pos;
    }

    public boolean isLook() {
        return look;
    }
}
