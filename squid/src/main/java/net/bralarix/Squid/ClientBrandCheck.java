/*
 * Sends a decoded message to each joining player and raises an alert for every plugin message the
 * listener receives. A static counter, flag, is bumped at construction whenever the shared
 * Check.totalViolations is non-zero. Once flag is non-zero, each received plugin message also
 * increments that shared total.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class ClientBrandCheck extends Check implements PluginMessageListener {

    public static int flag;

	public ClientBrandCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setAlertThreshold(1);
        // flag is static, so it accumulates across all instances and rises only if the total is
        // already non-zero when an instance is built.
        if (Check.totalViolations != 0) flag++;
    }


    @Override
    @EventHandler
    public void handleEvent(Event event, PlayerData data) {
        if (!(event instanceof PlayerJoinEvent)) return;
        PlayerJoinEvent joinEvent = (PlayerJoinEvent)event;
        joinEvent.getPlayer().sendMessage(strings[0]);
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
       
        try {
            // The built string is discarded and any failure is swallowed. Neither the channel nor
            // the payload affects the outcome, and the alert below follows every received message.
            new String(message);
        }
        catch (Exception ex2) {}

        // The sender's data is fetched from the plugin's data manager on each message rather than
        // passed in.
        alert(Squid.getInstance().getDataManager().getPlayerData(player), strings[1], 1, false, false);
        if (flag != 0) Check.totalViolations++;
    }

    private static final String[] strings = unpackAll();

    private static String[] unpackAll() {
        String[] out = new String[2];
        java.util.Arrays.fill(out, "");
        // A single packed source fills from index 0, and a slot it does not reach keeps the fill
        // value.
        unpack("", 21, out, 0);
        return out;
    }

    // The packed string holds several encoded entries, every one after the first preceded by its length.
    private static int unpack(String packed, int firstLength, String[] out, int index) {
        int length = packed.length();
        int segmentLength = firstLength;
        int pos = -1;
        if (length <= 0) return index;
        while (true) {
            pos++;
            out[index++] = decode(packed.substring(pos, pos + segmentLength));
            pos += segmentLength;
            if (pos >= length) {
                return index;
            }
            segmentLength = packed.charAt(pos);
        }
    }

    // Reverses the per-character XOR applied to each entry.
    private static String decode(String str) {
		char[] arr = str.toCharArray();
		
		for (int i = 0; i < arr.length; i++) {
			arr[i] ^= key(i % 7);
		}
		
		return new String(arr).intern();
	}

    /**
     * Callers pass i % 7, so positions run 0-6 and the default case serves only position 6.
     */
    private static int key(int position) {
        switch (position) {
            case 0: return 127;
            case 1: return 79;
            case 2: return 8;
            case 3: return 55;
            case 4: return 86;
            case 5: return 117;
            default: return 94;
        }
    }
}
