// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a world, the handle of the API's world; it
// holds the blocks' data (tile entities) by position, one made for a position when it is first asked for.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

public class World {
    private final Map<BlockPosition, TileEntity> tileEntities = new HashMap<>();

    public TileEntity getTileEntity(BlockPosition position) {
        return tileEntities.computeIfAbsent(position, p -> new TileEntity());
    }
}
