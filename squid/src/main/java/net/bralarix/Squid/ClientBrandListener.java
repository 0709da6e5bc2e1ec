/*
 * A check that reacts both to player joins and to plugin messages. When handleEvent receives a
 * PlayerJoinEvent, it sends the joining player the second entry of its string table. When a plugin
 * message arrives, it raises an alert against that player's data, using the first entry as the
 * description. The string table is built once in the static initializer, before either handler can
 * run.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class ClientBrandListener
extends Check
implements PluginMessageListener {
    /**
     * Index 0 is used as the alert description and index 1 as the join message.
     */
    private static final String[] strings;

    public ClientBrandListener(AbstractCheck abstractCheck, String name, boolean enabled, boolean punishable) {
        super(abstractCheck, name, enabled, punishable);
        // Sets the threshold to the same amount of 1 that each alert from this check reports.
        this.setAlertThreshold(1);
    }

    @Override
    @EventHandler
    public void handleEvent(Event event, PlayerData playerData) {
        // handleEvent is handed events of any type, so everything except a join returns here.
        if (!(event instanceof PlayerJoinEvent)) {
            return;
        }
        PlayerJoinEvent playerJoinEvent = (PlayerJoinEvent)event;
        Player player = playerJoinEvent.getPlayer();
        player.sendMessage(strings[1]);
    }

    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        try {
            new String(message);
        }
        catch (Exception exception) {
            String text = "";
        }
        // The alert is raised for every message received, whatever its channel or content. The
        // player's data is looked up through the plugin singleton's data manager.
        this.alert(Squid.getInstance().getDataManager().getPlayerData(player), strings[0], 1, false, false);
    }

    // Decodes the string table: each chunk is prefixed by its length and XORed with a 7-byte key.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int length = "".length();
        // Length of the first chunk. Each later chunk length is read from the character that
        // follows the previous chunk.
        char chunkLength = '\f';
        int position = -1;
        while (true) {
            if (length <= 0) break;
            ++position;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int charCount = chars.length;
            for (int i = 0; charCount > i; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 79;
                        break;
                    }
                    case 1: {
                        key = 52;
                        break;
                    }
                    case 2: {
                        key = 65;
                        break;
                    }
                    case 3: {
                        key = 3;
                        break;
                    }
                    case 4: {
                        key = 31;
                        break;
                    }
                    case 5: {
                        key = 6;
                        break;
                    }
                    default: {
                        key = 19;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            position += chunkLength;
            if (position >= length) break;
            // The character after a chunk gives the next chunk's length, and the loop continues
            // until the position reaches the end of the input.
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
    }
}
