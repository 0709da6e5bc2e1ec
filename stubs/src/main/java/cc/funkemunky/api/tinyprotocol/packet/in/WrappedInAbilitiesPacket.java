// Stand-in for the Atlas library (cc.funkemunky.api): reads an abilities packet a player sent.
package cc.funkemunky.api.tinyprotocol.packet.in;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.entity.Player;

/*
 * Raw packet keys: "flying" (the player says it flies), "allowedFlight" (the player says it may fly).
 */
public class WrappedInAbilitiesPacket {
    private final boolean flying, allowedFlight;

    public WrappedInAbilitiesPacket(Object packet, Player player) {
        this.flying = PacketFields.flag(packet, "flying");
        this.allowedFlight = PacketFields.flag(packet, "allowedFlight");
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isAllowedFlight() {
        return allowedFlight;
    }
}
