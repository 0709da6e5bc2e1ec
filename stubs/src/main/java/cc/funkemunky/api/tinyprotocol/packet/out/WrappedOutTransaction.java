// Stand-in for the Atlas library (cc.funkemunky.api): builds a transaction packet to send to a player.
package cc.funkemunky.api.tinyprotocol.packet.out;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Raw packet (getObject): "type" = "WrappedOutTransaction", "id" (window id), "action" (action number),
 * "accepted".
 */
public class WrappedOutTransaction {
    private final Map<String, Object> packet = new LinkedHashMap<>();

    public WrappedOutTransaction(int id, short action, boolean accepted) {
        packet.put("type", "WrappedOutTransaction");
        packet.put("id", id);
        packet.put("action", action);
        packet.put("accepted", accepted);
    }

    public Object getObject() {
        return packet;
    }
}
