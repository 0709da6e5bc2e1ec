// Stand-in for the Atlas library (cc.funkemunky.api): reads a block-digging packet a player sent.
package cc.funkemunky.api.tinyprotocol.packet.in;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.entity.Player;

/*
 * Raw packet keys: "action" (an EnumPlayerDigType or its name: START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK,
 * STOP_DESTROY_BLOCK).
 */
public class WrappedInBlockDigPacket {
    private final EnumPlayerDigType action;

    public WrappedInBlockDigPacket(Object packet, Player player) {
        this.action = PacketFields.constant(packet, "action", EnumPlayerDigType.class);
    }

    public EnumPlayerDigType getAction() {
        return action;
    }

    public enum EnumPlayerDigType {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK
    }
}
