// Stand-in for the server (org.bukkit.craftbukkit.v1_12_R1): the API's world over the internal one, its handle.
// On a server CraftWorld implements the API's World; the stand-in's World is a class, so it extends this one.
package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.v1_12_R1.World;

public class CraftWorld {
    private final World handle = new World();

    public World getHandle() {
        return handle;
    }
}
