// Stand-in for the game server's API (org.bukkit.command): who a message or command comes from.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
