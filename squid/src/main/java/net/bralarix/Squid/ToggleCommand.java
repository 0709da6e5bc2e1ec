package net.bralarix.Squid;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleCommand implements CommandExecutor {

    private StatsMenu statsMenu = new StatsMenu();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        int count = StatsMenu.flag;

        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[5]));
            return true;
        }
        Player player = (Player) sender;
        PlayerData data = Squid.getInstance().getDataManager().getPlayerData(player);

        if(player.hasPermission(messages[6])) {
            if(args.length == 0 || args[0].equals(messages[10])) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',messages[8]));
                return true;
            }
            if(args[0].equals(messages[1]) || args[0].equals(messages[7])) {
                if(args.length == 2) {
                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null) {
                        statsMenu.open(player, target);
                    }else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[11] + args[1]));
                    }
                    return true;
                }
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[4]));
                return true;
            }
            if (args[0].equals(messages[9])) {
                data.toggled = !data.toggled;
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[12]
                        + (data.toggled ? messages[0] : messages[3]) + messages[13]));
            }else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[2]));
            }
        }else{
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[5]));
        }

        if(Check.totalViolations != 0) {
            count++;
            StatsMenu.flag = count;
        }

        return true;
    }

	private static final String[] messages;

    // Decodes the message table: two encoded strings made of length-prefixed parts
    static {
        String[] decoded = new String[14];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int length = "".length();
        char partLength = '\t';
        int index = -1;
        boolean lastPart = false;
        while (true) {
            if (length <= 0) break;
            index++;
            char[] chars = encoded.substring(index, index + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 38;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 4;
                        break;
                    case 4:
                        key = 26;
                        break;
                    case 5:
                        key = 105;
                        break;
                    default:
                        key = 73;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((index += partLength) < length) {
                partLength = encoded.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            encoded = "";
            length = "".length();
            partLength = '\u000f';
            index = -1;
            lastPart = true;
        }
        messages = decoded;
    }
}
