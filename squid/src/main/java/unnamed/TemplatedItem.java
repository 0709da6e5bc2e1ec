/*
 * Menu item bound to a slot, built from an ItemStack plus either a name, an ItemTemplate, or a
 * template with a value. The slot-only constructor falls back to a default name that is built when
 * the class loads. The four-argument constructor also inverts the shared MenuItem.toggle flag
 * whenever Check.totalViolations is nonzero.
 */
package unnamed;

import net.bralarix.Squid.Check;

import org.bukkit.inventory.ItemStack;

public class TemplatedItem extends MenuItem {
   private static final String DEFAULT_NAME;

   // Decodes the encoded default name
   static {
      char[] chars = "".toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         // Same scheme as in PlainItem, with its own seven keys: index 8 gives 8 % 7 = 1 and so
         // uses key 29.
         switch (n % 7) {
            case 0:
               key = 16;
               break;
            case 1:
               key = 29;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 19;
               break;
            case 4:
               key = 70;
               break;
            case 5:
               key = 49;
               break;
            default:
               key = 69;
               break;
         }
         chars[n] = (char) (chars[n] ^ key);
      }
      DEFAULT_NAME = new String(chars).intern();
   }

   public TemplatedItem(ItemStack item, int slot) {
      super(item, slot, DEFAULT_NAME);
   }

   public TemplatedItem(ItemStack item, int slot, String name) {
      super(item, slot, name);
   }

   public TemplatedItem(ItemStack item, int slot, ItemTemplate template) {
      super(item, slot, template);
   }

   public TemplatedItem(ItemStack item, int slot, ItemTemplate template, Object value) {
      super(item, slot, template, value);
      // The current value is read first so that the write below stores its inverse.
      boolean utils = MenuItem.toggle;
      if (Check.totalViolations != 0) MenuItem.toggle = !utils;
   }
}
