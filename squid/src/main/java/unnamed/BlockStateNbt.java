package unnamed;

import org.bukkit.block.BlockState;

public class BlockStateNbt extends NbtCompound {
    private final BlockState blockState;

    public BlockStateNbt(BlockState blockState) {
        super(null, null);
        this.blockState = blockState;
    }

    @Override
    protected Object getHandle() {
        return NbtUtil.getTileEntityNbt(blockState);
    }

    @Override
    protected void setHandle(Object data) {
        NbtUtil.setTileEntityNbt(blockState,data);
    }
}
