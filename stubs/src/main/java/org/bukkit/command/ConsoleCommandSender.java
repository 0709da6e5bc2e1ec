// Stand-in for the game server's API (org.bukkit.command): the server console; prints its messages.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
