// Stand-in for the Atlas library (cc.funkemunky.api): helper of this stand-in that reads the fields of a raw packet.
package cc.funkemunky.api.tinyprotocol.api;

import java.util.Map;

/*
 * A raw packet is a java.util.Map<String, Object> of field name -> value. Values may be given as
 * numbers, booleans, enum constants or entities, or as their text (as a typed host line gives them).
 * A field the packet does not hold reads as 0 / false. Packets handed to TinyProtocolHandler.sendPacket
 * carry their type name under the key "type".
 */
public final class PacketFields {

    private PacketFields() {
    }

    public static Map<?, ?> fields(Object packet) {
        return (Map<?, ?>) packet;
    }

    public static boolean has(Object packet, String key) {
        return fields(packet).containsKey(key);
    }

    public static Object value(Object packet, String key) {
        return fields(packet).get(key);
    }

    public static double number(Object packet, String key) {
        Object value = value(packet, key);
        if (value == null) {
            return 0.0D;
        }
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    public static boolean flag(Object packet, String key) {
        Object value = value(packet, key);
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public static <E extends Enum<E>> E constant(Object packet, String key, Class<E> type) {
        Object value = value(packet, key);
        return type.isInstance(value) ? type.cast(value) : Enum.valueOf(type, String.valueOf(value));
    }
}
