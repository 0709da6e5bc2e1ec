package net.bralarix.Squid;

import org.bukkit.Location;

public class LocationUtils {

    // The setback target when no location is stored: where the player stands now.
    public static Location getFallbackLocation(PlayerData data) {
        return data.player.getLocation();
    }
}
