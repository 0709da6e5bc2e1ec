// Stand-in for the game server's API (org.bukkit.command): runs a command typed by a sender.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
