// Stand-in for the game server's API (org.bukkit.entity): an entity with eyes.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private final double eyeHeight;

    public LivingEntity(EntityType type, Location location, double eyeHeight) {
        super(type, location);
        this.eyeHeight = eyeHeight;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, eyeHeight, 0);
    }
}
