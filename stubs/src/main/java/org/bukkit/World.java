// Stand-in for the game server's API (org.bukkit): a world of blocks held by position (AIR where unset).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class World extends CraftWorld {
    private final Map<String, Material> blocks = new HashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Host-facing: sets the block at a position (AIR clears it). */
    public void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(key(x, y, z));
        } else {
            blocks.put(key(x, y, z), type);
        }
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(key(x, y, z), Material.AIR);
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }
}
