// Stand-in for the game server's API (org.bukkit.entity): a thing in a world with an id, a position and a velocity.
package org.bukkit.entity;

import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.util.Vector;

public class Entity extends CraftEntity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int entityId = NEXT_ID.getAndIncrement();
    private final EntityType type;
    protected Location location;
    protected Vector velocity = new Vector(0, 0, 0);

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public int getEntityId() {
        return entityId;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public Vector getVelocity() {
        // Returns the stored vector itself, so changing it changes the entity's velocity; Bukkit
        // returns a new vector.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public boolean teleport(Location to) {
        this.location = to.clone();
        return true;
    }
}
