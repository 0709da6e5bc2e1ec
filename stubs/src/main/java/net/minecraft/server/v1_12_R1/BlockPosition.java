// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a block's position.
package net.minecraft.server.v1_12_R1;

import java.util.Objects;

/**
 * Unlike the server's class, it has no coordinate getters, so only equality and hashing work on
 * it.
 */
public class BlockPosition {
    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPosition && ((BlockPosition) other).x == x
                && ((BlockPosition) other).y == y && ((BlockPosition) other).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}
