// Stand-in for the Atlas library (cc.funkemunky.api): reads an attack / interact packet a player sent.
package cc.funkemunky.api.tinyprotocol.packet.in;

import cc.funkemunky.api.tinyprotocol.api.PacketFields;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/*
 * Raw packet keys: "action" (an EnumEntityUseAction or its name: ATTACK, INTERACT, INTERACT_AT),
 * "entity" (the Entity itself, or its entity id, looked up among the online players; null when none has it).
 */
public class WrappedInUseEntityPacket {
    private final EnumEntityUseAction action;
    private final Entity entity;

    public WrappedInUseEntityPacket(Object packet, Player player) {
        this.action = PacketFields.constant(packet, "action", EnumEntityUseAction.class);
        Object target = PacketFields.value(packet, "entity");
        if (target instanceof Entity) {
            this.entity = (Entity) target;
        } else {
            int id = (int) PacketFields.number(packet, "entity");
            Entity found = null;
            for (Player online : Bukkit.getOnlinePlayers()) {
                if (online.getEntityId() == id) {
                    found = online;
                }
            }
            this.entity = found;
        }
    }

    public EnumEntityUseAction getAction() {
        return action;
    }

    public Entity getEntity() {
        return entity;
    }

    public enum EnumEntityUseAction {
        ATTACK,
        INTERACT,
        INTERACT_AT
    }
}
