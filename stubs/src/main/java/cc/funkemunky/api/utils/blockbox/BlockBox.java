// Stand-in for the Atlas library (cc.funkemunky.api): reads a player's tracker id and item use from the server.
package cc.funkemunky.api.utils.blockbox;

import org.bukkit.entity.Player;

public class BlockBox {

    // The id the server tracks the player's entity under.
    public int getTrackerId(Player player) {
        return player.getEntityId();
    }

    // Whether the player is using the item in hand (eating, drinking, drawing a bow, blocking).
    public boolean isUsingItem(Player player) {
        return player.isHandRaised();
    }
}
