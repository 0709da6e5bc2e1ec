// Stand-in for the game server's API (org.bukkit.entity): an arrow shot from a bow.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Arrow extends Projectile {
    public Arrow(LivingEntity shooter, Vector velocity) {
        super(EntityType.ARROW, shooter, shooter.getEyeLocation(), velocity);
    }
}
