package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private ItemStack item;
    private List lore;
    private List flagsToAdd;
    private List flagsToRemove;
    private HashMap placeholders;
    private List enchantsToAdd;
    private List enchantsToRemove;
    private List tags;
    private String displayName;
    public static boolean bypass = false;
    private static final String[] placeholderParts;

    public ItemBuilder(Material material) {
        lore = new ArrayList();
        flagsToAdd = new ArrayList();
        flagsToRemove = new ArrayList();
        enchantsToAdd = new ArrayList();
        enchantsToRemove = new ArrayList();
        tags = new ArrayList();
        placeholders = new HashMap();
        item = new ItemStack(material);
    }

    public ItemBuilder(ItemStack item) {
        lore = new ArrayList();
        flagsToAdd = new ArrayList();
        flagsToRemove = new ArrayList();
        enchantsToAdd = new ArrayList();
        enchantsToRemove = new ArrayList();
        tags = new ArrayList();
        placeholders = new HashMap();
        this.item = item;
    }

    private String colorize(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    public ItemBuilder setColorizedLore(List replace, boolean colorize) {
        if (colorize) {
            List arr = new ArrayList();
            replace.forEach((Consumer<String>) line -> arr.add(colorize(line)));
            lore = arr;
        }
        return this;
    }

    public ItemBuilder setLore(List lore) {
        this.lore = lore;
        return this;
    }

    public ItemBuilder insertLore(String string, Integer position) {
        lore.add(position.intValue(), colorize(string));
        return this;
    }

    public ItemBuilder addLore(String string) {
        lore.add(colorize(string));
        return this;
    }

    public ItemBuilder applyPlaceholders(Map placeholders) {
        List str = new ArrayList();
        for (Iterator i = lore.iterator(); i.hasNext(); ) {
            String s = (String) i.next();
            for (Iterator p = placeholders.keySet().iterator(); p.hasNext(); ) {
                String k = (String) p.next();
                s = s.replaceAll(k, placeholders.get(k).toString());
            }

            str.add(s);
        }

        lore = str;
        return this;
    }

    public ItemBuilder clearLore() {
        lore.clear();
        return this;
    }

    public ItemBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public ItemBuilder replaceLore(String find, String replace) {
        List arr = new ArrayList(lore);
        lore.clear();
        for (String s : (List<String>) arr) {
            lore.add(s.replaceAll(find, replace));
        }

        return this;
    }

    public ItemBuilder removeLore(int i) {
        lore.remove(i);
        return this;
    }

    public ItemBuilder setDurability(byte dur) {
        item.setDurability((short) dur);
        return this;
    }

    public ItemBuilder addRandomPlaceholder(String dependentPlaceholder) {
        placeholders.put(dependentPlaceholder + placeholderParts[1] + ThreadLocalRandom.current().nextInt(999999), dependentPlaceholder + placeholderParts[1] + ThreadLocalRandom.current().nextInt(999999));
        return this;
    }

    public ItemBuilder addBlankPlaceholder() {
        placeholders.put(placeholderParts[0] + ThreadLocalRandom.current().nextInt(999999), placeholderParts[1] + ThreadLocalRandom.current().nextInt(999999));
        return this;
    }

    public ItemBuilder putPlaceholder(Object placeholder, Object replacement) {
        placeholders.put(placeholder, replacement);
        return this;
    }

    public ItemBuilder addItemFlag(ItemFlag flag) {
        flagsToAdd.add(flag);
        return this;
    }

    public ItemBuilder removeItemFlag(ItemFlag flag) {
        flagsToRemove.add(flag);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment e, int lvl) {
        enchantsToAdd.add(new EnchantmentLevel(e, lvl));
        return this;
    }

    public ItemBuilder removeEnchant(Enchantment e) {
        enchantsToRemove.add(e);
        return this;
    }

    public ItemBuilder addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = item.getItemMeta();
        List newLore = new ArrayList();
        if (!bypass) {
            if (meta.hasLore())
                newLore.addAll(meta.getLore());
            newLore.addAll(lore);
        }
        meta.setLore(newLore);
        if (!bypass && displayName != null)
            meta.setDisplayName(colorize(displayName));
        for (Iterator i = flagsToRemove.iterator(); i.hasNext(); ) {
            ItemFlag itemflag = (ItemFlag) i.next();
            meta.removeItemFlags(new ItemFlag[]{
                    itemflag
            });
        }

        for (Iterator i = flagsToAdd.iterator(); i.hasNext(); ) {
            ItemFlag itemflag = (ItemFlag) i.next();
            meta.addItemFlags(new ItemFlag[]{
                    itemflag
            });
        }

        for (Iterator i = enchantsToRemove.iterator(); i.hasNext(); ) {
            Enchantment enchantment = (Enchantment) i.next();
            meta.removeEnchant(enchantment);
        }

        for (Iterator i = enchantsToAdd.iterator(); i.hasNext(); ) {
            EnchantmentLevel enchantmentlevel = (EnchantmentLevel) i.next();
            meta.addEnchant(enchantmentlevel.getEnchantment(), enchantmentlevel.getLevel(), true);
        }

        item.setItemMeta(meta);
        ItemStackNbt nbt = new ItemStackNbt(item);
        for (Iterator i = placeholders.keySet().iterator(); i.hasNext(); ) {
            Object placeholder = i.next();
            nbt.setString(placeholder.toString(), placeholders.get(placeholder).toString().replace("", ""));
        }

        for (Iterator i = tags.iterator(); i.hasNext(); ) {
            String tag = (String) i.next();
            nbt.addCompound(tag);
        }

        return nbt.getItem();
    }

    // Decodes the class's string table.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\f';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 29;
                        break;
                    case 1:
                        key = 13;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 19;
                        break;
                    case 4:
                        key = 103;
                        break;
                    case 5:
                        key = 112;
                        break;
                    default:
                        key = 99;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                placeholderParts = decoded;
                break;
            }
            chunkLength = packed.charAt(offset);
        }
    }
}
