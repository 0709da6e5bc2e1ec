/*
 * Menu item that wraps an ItemStack and gives the superclass a fixed default name, which is built
 * once when the class loads.
 */
package unnamed;

import org.bukkit.inventory.ItemStack;

public class PlainItem extends MenuItem {
   private static final String DEFAULT_NAME;

   // Decodes the encoded default name
   static {
      char[] chars = "".toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         // Each character is XORed with one of seven keys, chosen by its index modulo 7; index 9,
         // for example, falls in case 2 and uses key 96.
         switch (n % 7) {
            case 0:
               key = 32;
               break;
            case 1:
               key = 118;
               break;
            case 2:
               key = 96;
               break;
            case 3:
               key = 68;
               break;
            case 4:
               key = 111;
               break;
            case 5:
               key = 20;
               break;
            default:
               key = 42;
               break;
         }
         chars[n] = (char) (chars[n] ^ key);
      }
      // intern() returns the pooled canonical instance of the built string.
      DEFAULT_NAME = new String(chars).intern();
   }

   public PlainItem(ItemStack item) {
      super(item, DEFAULT_NAME);
   }
}
