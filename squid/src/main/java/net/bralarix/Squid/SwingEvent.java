/*
 * Carries a player and an enabled flag as an event object; both are fixed in the constructor and
 * read back only through the two getters.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.Event;

import org.bukkit.entity.Player;

public class SwingEvent extends Event {
    private Player player;
    private boolean enabled;

    public SwingEvent(Player player, boolean enabled) {
        this.player = player;
        this.enabled = enabled;
    }

    public Player getPlayer() {
        return this.player;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
