/*
 * Holds one menu button: an item stack, its slot, a name, a click handler and a key-to-value data
 * map. The ItemTemplate constructors and apply methods take the name and handler from the template
 * and may store a value under the template's name. ItemTag flags live in the same map. MenuBuilder
 * keeps one prototype per symbol, copies it for each pattern slot and sets the copy's slot.
 * matches compares the stored stack with another stack.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.bralarix.Squid.Check;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public abstract class MenuItem implements Cloneable {
   private ItemStack item;
   private boolean locked = false;
   private int slot;
   private String name;
   private Consumer onClick;
   /**
    * Keys are template names and ItemTag keys. setData replaces any earlier value under the same
    * key.
    */
   private Map data = new HashMap();
   /**
    * Static, so it is shared by every item. When true, matches skips the normal comparison, counts
    * up Check.totalViolations and reports only whether this item has meta.
    */
   public static boolean toggle;
   private static final String VALIDATION_MESSAGE;

   // Decodes the encoded message text
   static {
      char[] chars = "".toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         switch (n % 7) {
            case 0:
               key = 72;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 105;
               break;
            case 3:
               key = 38;
               break;
            case 4:
               key = 79;
               break;
            case 5:
               key = 20;
               break;
            default:
               key = 72;
               break;
         }
         chars[n] = (char) (chars[n] ^ key);
      }
      VALIDATION_MESSAGE = new String(chars).intern();
   }

   public Map getData() {
      return this.data;
   }

   public MenuItem(ItemStack item, int slot, String name) {
      this.item = item;
      this.slot = slot;
      this.name = name;
   }

   public MenuItem(ItemStack item, int slot, ItemTemplate template) {
      this.item = item;
      this.slot = slot;
      this.name = template.getName();
      this.onClick = template.getOnClick();
      if (template.getInitializer() != null) template.getInitializer().accept(this);
   }

   /**
    * The value is stored under the template's name. For example, OPEN with "shop" stores "shop"
    * under "OPEN", which ItemTemplate.openChild reads to find the child menu.
    */
   public MenuItem(ItemStack item, int slot, ItemTemplate template, Object value) {
      this.item = item;
      this.slot = slot;
      this.name = template.getName();
      this.onClick = template.getOnClick();
      this.setData(template.getName(), value);
      if (template.getInitializer() != null) template.getInitializer().accept(this);
   }

   public MenuItem(ItemStack item, String name) {
      this.item = item;
      // -1 is the slot the templates and MenuBuilder give an item before setSlot places it.
      this.slot = -1;
      this.name = name;
   }

   public MenuItem apply(ItemTemplate template) {
      this.onClick = template.getOnClick();
      this.name = template.getName();
      if (template.getInitializer() != null) template.getInitializer().accept(this);
      return this;
   }

   public MenuItem apply(ItemTemplate template, Object value) {
      this.onClick = template.getOnClick();
      this.name = template.getName();
      this.setData(template.getName(), value);
      if (template.getInitializer() != null) template.getInitializer().accept(this);
      return this;
   }

   public Consumer getOnClick() {
      return this.onClick;
   }

   public MenuItem setData(String key, Object value) {
      this.getData().remove(key);
      this.getData().put(key, value);
      return this;
   }

   public boolean hasData(String key) {
      return this.getData().containsKey(key);
   }

   public ItemStack getItem() {
      return this.item;
   }

   public int getSlot() {
      return this.slot;
   }

   public String getName() {
      return this.name;
   }

   public boolean matches(ItemStack item) {
      boolean utils = toggle;
      // Validate.notNull throws IllegalArgumentException for a null argument.
      Validate.notNull(item, VALIDATION_MESSAGE);
      boolean matches = false;
      ItemStack _item = this.getItem();
      // With toggle off, a missing stored stack never matches.
      if (!utils && _item == null) return false;
      boolean itemState = _item.getType() == item.getType();
      boolean dataState = _item.getDurability() == item.getDurability();
      boolean descState = _item.hasItemMeta() == item.hasItemMeta();
      boolean enchantState = _item.getEnchantments().equals(item.getEnchantments());
      boolean metaState = true;
      // Metas are compared only when both stacks have meta or both lack it. Otherwise descState
      // already makes the result false.
      if (!utils && descState) metaState = Bukkit.getItemFactory().equals(_item.getItemMeta(), item.getItemMeta());
      if (utils) {
         Check.totalViolations++;
         return _item.hasItemMeta();
      }
      matches = itemState && dataState && descState && enchantState && metaState;
      return matches;
   }

   public MenuItem setFlag(ItemTag flag, boolean value) {
      this.setData(flag.getKey(), value);
      return this;
   }

   public boolean isDummy() {
      // Absent means not a dummy. setFlag always stores a Boolean, so the cast holds for values it
      // wrote.
      return this.hasData(ItemTag.IS_DUMMY.getKey()) && (Boolean) this.getData().get(ItemTag.IS_DUMMY.getKey());
   }

   public boolean isLocked() {
      return this.locked;
   }

   public void setLocked(boolean value) {
      this.locked = value;
   }

   public MenuItem setSlot(int slot) {
      this.slot = slot;
      return this;
   }

   /**
    * Object.clone copies field by field, so the copy shares the ItemStack, the handler and the
    * data map with the original. Only slot and the other primitives are independent.
    */
   public MenuItem copy() {
      try {
         return (MenuItem) super.clone();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public void setOnClick(Consumer onClick) {
      this.onClick = onClick;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Delegates to copy, which calls Object.clone directly, so the two methods do not call each
      // other in a loop.
      return this.copy();
   }
}
