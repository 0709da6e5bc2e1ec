// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a stack of items that carries a compound, its
// tag. What the stack is (kind, durability, meta) is kept as the API's item; CraftItemStack makes and mirrors it.
package net.minecraft.server.v1_12_R1;

import java.util.Locale;
import org.bukkit.Material;

public class ItemStack {
    /** The stand-in's own: what the stack is, as the API's item. */
    public final org.bukkit.inventory.ItemStack item;
    /** The stand-in's own: the stack's compound, or null. */
    public NBTTagCompound tag;

    /** The stand-in's own, for CraftItemStack: a stack of item carrying a copy of tag (none for null). */
    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
        this.item = item;
        if (tag != null) {
            setTag(new NBTTagCompound());
            this.tag.a(tag);
        }
    }

    /** A stack from its saved form: id (a kind's name, "minecraft:" before it or not), Damage and tag. */
    public ItemStack(NBTTagCompound saved) {
        this(new org.bukkit.inventory.ItemStack(kind(saved.getString("id"))),
                saved.d("tag") == 10 ? (NBTTagCompound) saved.map.get("tag") : null);
        item.setDurability(saved.getShort("Damage"));
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    private static Material kind(String id) {
        String name = id.substring(id.indexOf(':') + 1).toUpperCase(Locale.ROOT);
        for (Material material : Material.values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return Material.AIR;
    }
}
