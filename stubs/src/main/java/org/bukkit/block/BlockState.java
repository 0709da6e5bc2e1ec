// Stand-in for the game server's API (org.bukkit.block): a block's state at one position.
package org.bukkit.block;

import org.bukkit.World;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public int getX() {
        return block.getX();
    }

    public int getY() {
        return block.getY();
    }

    public int getZ() {
        return block.getZ();
    }

    public World getWorld() {
        return block.getWorld();
    }
}
