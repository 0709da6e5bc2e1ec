/*
 * Handles the plugin command for players only. It checks a permission, shows help when there are
 * no arguments or the first one matches a help word, and opens StatsMenu for the sender on a named
 * online player. Every other input is answered with a message. Every permission, subcommand word
 * and reply comes from the messages table, which the static initializer builds once from encoded
 * parts. Replies go through translateAlternateColorCodes, so '&' codes in the table become chat
 * colours.
 */
package net.bralarix.Squid;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SquidCommand implements CommandExecutor{

    private StatsMenu statsMenu;

    public SquidCommand(){
        this.statsMenu = new StatsMenu();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders get the same table entry that players without the permission receive.
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(0)));
            return true;
        }
        Player player = (Player) sender;
        if(player.hasPermission(getMessage(8))){
            // Subcommand words are matched with equals, so the case must be exact.
            if(args.length == 0 || args[0].equals(getMessage(5))){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(7)));
                return true;
            }else if(args[0].equals(getMessage(4)) || args[0].equals(getMessage(3))){
                // Needs exactly the subcommand and one player name; any other argument count gets
                // the entry at index 2.
                if(args.length == 2){
                    // getPlayer returns null when no online player matches, which is reported
                    // together with the typed name.
                    Player targeted = Bukkit.getPlayer(args[1]);
                    if(targeted != null){
                        this.statsMenu.openStatsMenu(player, targeted);
                    }else{
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(6) + args[1]));
                    }
                }else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(2)));
                }
                return true;
            } else {
                // Unknown subcommands fall through to the final return true, so Bukkit never
                // prints the command's usage.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(1)));
            }
        }else{
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getMessage(0)));
        }

        return true;
    }

    /**
     * Holds the nine decoded strings, read only through getMessage with fixed indices 0 to 8.
     */
    private static final String[] messages;
    private static String getMessage(int current) {
        return messages[current];
    }
    static {
        String[] decoded = new String[9];
        // Fills every slot first, so an index the decoder never reaches still returns a non-null
        // string.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first part; each later part's length is read from the character that
        // follows the previous part.
        char partLength = '\u001d';
        // Starts at -1 because the loop increments it before each part, which also steps over the
        // length character.
        int offset = -1;
        boolean lastBlock = false;
        // each part is XOR-encoded and followed by the length of the next part
        while (true) {
            // Stops at once when the current block has no characters.
            if (dataLength <= 0) break;
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // Each character is XORed with one of seven keys, chosen by its position within
                // the part, so the keys repeat every seven characters.
                switch (pos % 7) {
                    case 0:
                        key = 11;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 19;
                        break;
                    case 4:
                        key = 75;
                        break;
                    case 5:
                        key = 123;
                        break;
                    default:
                        key = 104;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Stores each part in the next slot of decoded, in order.
            decoded[count++] = new String(chars).intern();
            offset += partLength;
            // If characters remain, the one at offset gives the next part's length.
            if (offset < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // After the first block runs out, switches once to a second block with its own
            // starting length; lastBlock ends the loop after that block.
            data = "";
            dataLength = data.length();
            partLength = 'B';
            offset = -1;
            lastBlock = true;
        }
        messages = decoded;
    }

}
