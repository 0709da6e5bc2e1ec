// Stand-in for the game server's API (org.bukkit.plugin.messaging): receives a player's plug-in channel message.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
