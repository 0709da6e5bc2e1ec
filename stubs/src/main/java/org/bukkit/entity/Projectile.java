// Stand-in for the game server's API (org.bukkit.entity): a launched entity that knows who shot it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
    private final LivingEntity shooter;

    public Projectile(EntityType type, LivingEntity shooter, Location location, Vector velocity) {
        super(type, location);
        this.shooter = shooter;
        setVelocity(velocity);
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
