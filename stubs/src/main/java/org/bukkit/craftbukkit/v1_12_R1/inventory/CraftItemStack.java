// Stand-in for the server (org.bukkit.craftbukkit.v1_12_R1.inventory): the API's item mirroring an internal stack,
// whose compound it carries (copied with the item, printed after it).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {
    private final net.minecraft.server.v1_12_R1.ItemStack handle;

    private CraftItemStack(net.minecraft.server.v1_12_R1.ItemStack handle) {
        super(handle.item.getType());
        setDurability(handle.item.getDurability());
        if (handle.item.hasItemMeta()) {
            setItemMeta(handle.item.getItemMeta());
        }
        this.handle = handle;
    }

    /** An internal stack copied from item, with a copy of the compound item carries when it is a mirror. */
    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
        ItemStack plain = new ItemStack(item.getType());
        plain.setDurability(item.getDurability());
        if (item.hasItemMeta()) {
            plain.setItemMeta(item.getItemMeta());
        }
        return new net.minecraft.server.v1_12_R1.ItemStack(plain,
                item instanceof CraftItemStack ? ((CraftItemStack) item).handle.tag : null);
    }

    /** The API's item mirroring stack. */
    public static CraftItemStack asCraftMirror(net.minecraft.server.v1_12_R1.ItemStack stack) {
        return new CraftItemStack(stack);
    }

    @Override
    public CraftItemStack clone() {
        return asCraftMirror(asNMSCopy(this));
    }

    @Override
    public String toString() {
        return handle.tag == null ? super.toString() : super.toString() + " tag " + handle.tag;
    }
}
