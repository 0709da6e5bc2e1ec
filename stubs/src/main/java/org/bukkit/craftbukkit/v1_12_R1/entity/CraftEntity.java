// Stand-in for the server (org.bukkit.craftbukkit.v1_12_R1.entity): the API's entity over the internal one, its handle.
// On a server CraftEntity implements the API's Entity; the stand-in's Entity is a class, so it extends this one.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;

public abstract class CraftEntity {
    private final Entity handle = new Entity();

    public Entity getHandle() {
        return handle;
    }
}
