// Stand-in for the game server's API (org.bukkit.entity): a human-shaped living entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity {
    public HumanEntity(EntityType type, Location location) {
        super(type, location, 1.62);
    }
}
