package unnamed;

import org.bukkit.block.BlockState;

public class BlockStateNbt extends NbtCompound {
    private final BlockState blockState;

    public BlockStateNbt(BlockState blockState) {
        super(null, null);
        this.blockState = blockState;
    }

    @Override
    protected Object load() {
        return NbtUtil.getTileEntityNbt(blockState);
    }

    @Override
    protected void store(Object data) {
        NbtUtil.setTileEntityNbt(blockState,data);
    }
}
