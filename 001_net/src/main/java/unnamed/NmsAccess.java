package unnamed;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/*
 * Static helpers of the menu toolkit: console output, and the title update of an open container.
 */
public class NmsAccess {

    private NmsAccess() {}

    public static void logConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    /*
     * The server API cannot retitle a window that is already open; the new title is
     * printed to the console and the menu's next created inventory carries it.
     */
    public static void openContainer(Player player, String title, String type) {
        logConsole(player.getName() + " " + type + " " + title);
    }
}
