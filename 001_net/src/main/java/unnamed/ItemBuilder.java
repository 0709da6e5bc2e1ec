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
   private List lore = new ArrayList();
   private List flagsToAdd = new ArrayList();
   private List flagsToRemove = new ArrayList();
   private HashMap placeholders = new HashMap();
   private List enchantsToAdd = new ArrayList();
   private List enchantsToRemove = new ArrayList();
   private List extraLines = new ArrayList();
   private String displayName;
   public static boolean toggle;
   private static final String[] KEY_PARTS;

   // Decodes the encoded text table in chunks
   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunk = '\f';
      int pos = -1;
      while (true) {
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
         if ((pos += chunk) >= length) break;
         chunk = encoded.charAt(pos);
      }
      KEY_PARTS = decoded;
   }

   public ItemBuilder(Material item) {
      this.item = new ItemStack(item);
   }

   public ItemBuilder(ItemStack item) {
      this.item = item;
   }

   public ItemBuilder addPlaceholder(Object ph, Object value) {
      this.placeholders.put(ph, value);
      return this;
   }

   public ItemBuilder addLore(String addLore) {
      this.lore.add(colorize(addLore));
      return this;
   }

   private String colorize(String temp) {
      return ChatColor.translateAlternateColorCodes('&', temp);
   }

   public ItemBuilder removeLore(int index) {
      this.lore.remove(index);
      return this;
   }

   public ItemBuilder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
   }

   public ItemBuilder insertLore(String textoo, Integer pos) {
      this.lore.add(pos, colorize(textoo));
      return this;
   }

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
         im.addEnchant(entry.getEnchantment(), entry.getLevel(), true);
      } while (!utils);

      MetaWriter reader = new MetaWriter(this.item);
      iterator = this.placeholders.keySet().iterator();

      Object string;
      do {
         if (!iterator.hasNext()) {
            iterator = this.extraLines.iterator();
            break;
         }

         string = iterator.next();
         reader.setValue(string.toString(), this.placeholders.get(string).toString().replace("", ""));
      } while (!utils);

      String string1;
      do {
         if (!iterator.hasNext()) {
            return reader.build();
         }

         string1 = (String) iterator.next();
         if (!utils) reader.addLine(string1);
      } while (!utils);

      return reader.build();
   }

   public ItemBuilder addExtraLine(String addLine) {
      this.extraLines.add(addLine);
      return this;
   }

   public ItemBuilder clearLore() {
      this.lore.clear();
      return this;
   }

   public ItemBuilder setLore(List lore) {
      this.lore = lore;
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

   public ItemBuilder addRandomPlaceholder(String command) {
      this.placeholders.put(command + KEY_PARTS[1] + ThreadLocalRandom.current().nextInt(999999), command + KEY_PARTS[0] + ThreadLocalRandom.current().nextInt(999999));
      return this;
   }

   public ItemBuilder makeUnique() {
      this.placeholders.put(KEY_PARTS[0] + ThreadLocalRandom.current().nextInt(999999), KEY_PARTS[0] + ThreadLocalRandom.current().nextInt(999999));
      return this;
   }

   public ItemBuilder addFlag(ItemFlag flag) {
      this.flagsToAdd.add(flag);
      return this;
   }

   public ItemBuilder removeFlag(ItemFlag flag) {
      this.flagsToRemove.remove(flag);
      return this;
   }

   public ItemBuilder addEnchant(Enchantment enchant, int level) {
      this.enchantsToAdd.add(new EnchantLevel(enchant, level));
      return this;
   }

   public ItemBuilder removeEnchant(Enchantment enchant) {
      this.enchantsToRemove.add(enchant);
      return this;
   }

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

   public ItemBuilder replacePlaceholders(Map replacements) {
      List lore = new ArrayList();
      Iterator loreIterator = this.lore.iterator();

      while (loreIterator.hasNext()) {
         String string = (String) loreIterator.next();
         Iterator keyIterator = replacements.keySet().iterator();

         while (keyIterator.hasNext()) {
            String string1 = (String) keyIterator.next();
            string = string.replaceAll(string1, replacements.get(string1).toString());
         }

         lore.add(string);
      }

      this.lore = lore;
      return this;
   }

   public ItemBuilder setDurability(byte data) {
      this.item.setDurability((short) data);
      return this;
   }
}
