// Stand-in for the game server's API (org.bukkit.block): one block position of a world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Unlike Bukkit's blocks, two at one position are not equal.
 */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
