/*
 * Builds a Bukkit ItemStack through chained calls that only record changes until build applies
 * them. Lore lines, item flags and enchantments to add or remove, placeholders and tags accumulate
 * in lists and a map; unless toggle is set, build appends the stored lore after any existing lore
 * and sets the colorized display name, then applies flag and enchant changes to the ItemMeta, and
 * finally writes each placeholder as an NBT string and each tag as an NBT child through
 * ItemStackNbt. Lore substitution is separate: applyPlaceholders and replacePlaceholders use the
 * map passed to them, not the stored placeholders.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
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
    /**
     * Raw list of lore strings; addLore and insertLore store colorized text, while setLore keeps
     * the caller's list exactly as given.
     */
    private List lore;
    private List flagsToAdd;
    private List flagsToRemove;
    /**
     * Keys and values are kept as objects and turned into strings with toString when build writes
     * them as NBT entries.
     */
    private HashMap placeholders;
    private List enchantsToAdd;
    private List enchantsToRemove;
    /**
     * Each entry becomes a child of that name in the item's NBT during build; both addTag and
     * addExtraLine feed it.
     */
    private List tags;
    /**
     * Stays null unless setDisplayName is called, and build only overrides the item's name when it
     * is non-null.
     */
    private String displayName;
    public static boolean bypass = false;
    private static final String[] placeholderParts;
    /**
     * When true, build sets the lore to an empty list and leaves the display name untouched.
     */
    public static boolean toggle;
    private static final String[] KEY_PARTS;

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

    /**
     * The given stack is kept by reference, so build sets its ItemMeta on that same object.
     */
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

    /**
     * Turns '&' color codes into Minecraft section-sign codes, e.g. "&aReady" becomes a green
     * "Ready".
     */
    private String colorize(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    public ItemBuilder setColorizedLore(List replace, boolean colorize) {
        // With colorize false the call changes nothing and the given lines are not stored.
        if (colorize) {
            List arr = new ArrayList();
            replace.forEach((Consumer<String>) line -> arr.add(colorize(line)));
            lore = arr;
        }
        return this;
    }

    /**
     * Later addLore, insertLore or clearLore calls modify this same list, and throw
     * UnsupportedOperationException if the caller passed an unmodifiable one.
     */
    public ItemBuilder setLore(List lore) {
        this.lore = lore;
        return this;
    }

    public ItemBuilder insertLore(String string, Integer position) {
        // position is unboxed, so a null Integer throws NullPointerException, and a position
        // outside 0 to size throws IndexOutOfBoundsException.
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
                // Literal replacement of every occurrence: with {"%kills%": 5}, "Kills: %kills%"
                // becomes "Kills: 5"; a null value throws NullPointerException, and when keys
                // overlap the map's iteration order decides the result.
                s = s.replace(k, placeholders.get(k).toString());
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
            // find is a regular expression and replace may use group references, so characters
            // such as "." or "$" need escaping to be taken literally.
            lore.add(s.replaceAll(find, replace));
        }

        return this;
    }

    /**
     * The int parameter removes by index, not by matching text.
     */
    public ItemBuilder removeLore(int i) {
        lore.remove(i);
        return this;
    }

    public ItemBuilder setDurability(byte dur) {
        item.setDurability(dur);
        return this;
    }

    public ItemBuilder addRandomPlaceholder(String dependentPlaceholder) {
        // Key and value draw separate random numbers from 0 to 999998, so they normally differ.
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

    public ItemBuilder addEnchant(Enchantment enchant, int level) {
        this.enchantsToAdd.add(new EnchantLevel(enchant, level));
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

    /**
     * Starts from the item's current meta, so existing lore stays ahead of the newly added lines.
     */
    public ItemStack build() {
        boolean utils = toggle;
        ItemMeta im = this.item.getItemMeta();
        List newLore = new ArrayList();
        boolean hasLore = im.hasLore();
        if (!utils) {
            if (hasLore) newLore.addAll(im.getLore());
            newLore.addAll(this.lore);
        }

        im.setLore(newLore);
        if (!utils && this.displayName != null) im.setDisplayName(colorize(this.displayName));
        // Each do-while drains one list and, when it runs out, switches iterator to the next list
        // before breaking, so the order is flag removals, flag additions, enchant removals,
        // enchant additions; the meta is stored on the item only after the last of these.
        Iterator iterator = this.flagsToRemove.iterator();

        ItemFlag flag;
        do {
            if (!iterator.hasNext()) {
                iterator = this.flagsToAdd.iterator();
                break;
            }

            flag = (ItemFlag) iterator.next();
            im.removeItemFlags(new ItemFlag[] {flag});
        } while (!utils);

        do {
            if (!iterator.hasNext()) {
                iterator = this.enchantsToRemove.iterator();
                break;
            }

            flag = (ItemFlag) iterator.next();
            im.addItemFlags(new ItemFlag[] {flag});
        } while (!utils);

        do {
            if (!iterator.hasNext()) {
                iterator = this.enchantsToAdd.iterator();
                break;
            }

            Enchantment enchantment = (Enchantment) iterator.next();
            im.removeEnchant(enchantment);
        } while (!utils);

        do {
            if (!iterator.hasNext()) {
                this.item.setItemMeta(im);
                break;
            }

            EnchantLevel entry = (EnchantLevel) iterator.next();
            // The true argument lets levels exceed the enchantment's normal maximum.
            im.addEnchant(entry.getEnchantment(), entry.getLevel(), true);
        } while (!utils);

        // NBT is written after setItemMeta, and the stack returned is the one the wrapper hands
        // back, not necessarily item itself.
        ItemStackNbt nbt = new ItemStackNbt(this.item);
        iterator = this.placeholders.keySet().iterator();

        Object string;
        do {
            if (!iterator.hasNext()) {
                iterator = this.tags.iterator();
                break;
            }

            string = iterator.next();
            nbt.setString(string.toString(), this.placeholders.get(string).toString().replace("", ""));
        } while (!utils);

        String string1;
        do {
            if (!iterator.hasNext()) {
                return nbt.getItem();
            }

            string1 = (String) iterator.next();
            if (!utils) nbt.getOrCreateChild(string1);
        } while (!utils);

        return nbt.getItem();
    }

    public ItemBuilder addPlaceholder(Object ph, Object value) {
        this.placeholders.put(ph, value);
        return this;
    }

    public ItemBuilder addExtraLine(String addLine) {
        this.tags.add(addLine);
        return this;
    }

    public ItemBuilder replaceInLore(String regex, String replacement) {
        List oldLore = new ArrayList(this.lore);
        this.lore.clear();
        Iterator iterator = oldLore.iterator();

        while (iterator.hasNext()) {
            String ss = (String) iterator.next();
            String string = ss.replaceAll(regex, replacement);
            this.lore.add(string);
        }

        return this;
    }

    public ItemBuilder makeUnique() {
        // Adds one random-keyed entry that build writes into the item's NBT, so separately built
        // items carry differing entries in most cases.
        this.placeholders.put(KEY_PARTS[0] + ThreadLocalRandom.current().nextInt(999999), KEY_PARTS[0] + ThreadLocalRandom.current().nextInt(999999));
        return this;
    }

    public ItemBuilder addFlag(ItemFlag flag) {
        this.flagsToAdd.add(flag);
        return this;
    }

    public ItemBuilder removeFlag(ItemFlag flag) {
        this.flagsToRemove.add(flag);
        return this;
    }

    /**
     * Same as setColorizedLore: the lines are colorized and replace the lore only when condition
     * is true.
     */
    public ItemBuilder setLoreIf(List loreTrue, boolean condition) {
        if (condition) {
            ArrayList loresFinal = new ArrayList();
            loreTrue.forEach((Consumer<String>) (s) -> {
                loresFinal.add(colorize(s));
            });
            this.lore = loresFinal;
        }

        return this;
    }

    /**
     * Works like applyPlaceholders, rebuilding the lore from the given map's literal replacements.
     */
    public ItemBuilder replacePlaceholders(Map replacements) {
        List lore = new ArrayList();
        Iterator loreIterator = this.lore.iterator();

        while (loreIterator.hasNext()) {
            String string = (String) loreIterator.next();
            Iterator keyIterator = replacements.keySet().iterator();

            while (keyIterator.hasNext()) {
                String string1 = (String) keyIterator.next();
                string = string.replace(string1, replacements.get(string1).toString());
            }

            lore.add(string);
        }

        this.lore = lore;
        return this;
    }

    // Decodes the encoded text table in chunks
    static {
        // Fills KEY_PARTS: each chunk's length is the character following the previous chunk,
        // starting at 12, and each character is XORed with a key chosen by its position modulo 7;
        // slots the loop never reaches stay empty strings.
        String[] decoded = new String[2];
        Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunk = '\f';
        int pos = -1;
        while (true) {
            if (length <= 0) break;
            pos++;
            char[] chars = encoded.substring(pos, pos + chunk).toCharArray();
            for (int n = 0; n < chars.length; n++) {
                int key;
                switch (n % 7) {
                    case 0:
                        key = 115;
                        break;
                    case 1:
                        key = 5;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 62;
                        break;
                    case 4:
                        key = 38;
                        break;
                    case 5:
                        key = 25;
                        break;
                    default:
                        key = 118;
                        break;
                }
                chars[n] = (char) (chars[n] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            // pos lands on the next length character, which the pre-increment at the top of the
            // loop then skips.
            if ((pos += chunk) >= length) break;
            chunk = encoded.charAt(pos);
        }
        KEY_PARTS = decoded;
    }

    // Decodes the class's string table.
    static {
        // Fills placeholderParts with the same chunk scheme but its own seven keys; index 0
        // prefixes blank placeholder keys and index 1 their values and the random placeholders.
        String[] decoded = new String[2];
        Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\f';
        int offset = -1;
        while (true) {
            if (packedLength == 0) { placeholderParts = decoded; break; }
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
