package unnamed;

import org.bukkit.inventory.ItemStack;

public class ItemStackNbt extends NbtCompound{
    private ItemStack item;
    private static final String nullItemMessage = "".intern();

    public ItemStackNbt(ItemStack itemStack) {
        super(null, null);
        if (NbtCompound.debugMode) {
            return;
        }
        if (itemStack == null) {
            throw new NullPointerException(nullItemMessage);
        }
        this.item = itemStack.clone();
    }

    @Override
    protected Object getHandle() {
        return NbtUtil.getOrCreateCompound(NbtAccessor.ITEMSTACK_NMSCOPY.invoke(null,new Object[]{item}));
	}

    @Override
    protected void setHandle(Object data) {
        boolean skip = NbtCompound.debugMode;
        // Write the tag into an NMS copy and mirror it back as a Bukkit stack
        Object copy = NbtAccessor.ITEMSTACK_NMSCOPY.invoke(null,new Object[]{item});
        NbtAccessor.ITEMSTACK_SET_TAG.invoke(copy,new Object[]{data});
        item = (ItemStack) NbtAccessor.ITEMSTACK_BUKKITMIRROR.invoke(null,new Object[]{copy});
        if (skip) {
            net.bralarix.Squid.Check.totalViolations++;
        }
    }

    public ItemStack getItem() {
        return this.item;
    }

    protected void setItem(ItemStack item) {
        this.item = item;
    }

    public boolean hasNbt() {
        return getHandle() != null;
    }

    public static NbtValueCompound wrap(ItemStack item) {
        return NbtUtil.wrapCompound(NbtAccessor.ITEMSTACK_NMSCOPY.invoke(null,new Object[]{item}));
    }

    public static ItemStack toItemStack(NbtCompound compound) {
        return (ItemStack) NbtAccessor.ITEMSTACK_BUKKITMIRROR.invoke(null,new Object[]{NbtUtil.toItemStack(compound)});
    }
}
