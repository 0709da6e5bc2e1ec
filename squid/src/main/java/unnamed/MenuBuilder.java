package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A builder class for creating and managing menus.
 * <p>
 * This class allows for the construction of menus with customizable layouts and items.
 * Items and patterns can be set and applied to a {@link Menu} instance. It uses the
 * Builder pattern for ease of construction.
 * </p>
 * Useful for creating layouts for menus. The order and coordinates determine their row/column positions.
   Takes a row for each string, each row must be of length 9.
   Buttons are held within a HashMap corresponding to the char that will represent them.
 *
 * @see Menu
 * @see MenuItem
 */
public class MenuBuilder {

    private MenuBuilder() {

    }

    /**
     * Creates a new instance of {@code MenuBuilder}.
     *
     * @return a new {@code MenuBuilder} instance
     */
    public static MenuBuilder create() {
        return new MenuBuilder();
    }

    Map<String, MenuItem> itemsBySymbol = new HashMap<>();
    Map<Integer, String> patternsByRow = new HashMap<>();
    public static boolean debugMode = false;
    public static boolean disabled = false;

    private static final String errorPrefix;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 85;
                    break;
                case 4:
                    key = 57;
                    break;
                case 5:
                    key = 109;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        errorPrefix = new String(chars).intern();
    }

    /**
     * Sets an item in the menu with the specified symbol.
     * <p>
     * This method allows you to associate a specific {@link ItemStack} with a symbol
     * in the menu layout. Once set, this item can be placed into the menu
     * at locations defined by patterns with the corresponding symbol.
     * </p>
     *
     * @param symbol the symbol used to represent the item in the menu layout
     * @param item   the {@link ItemStack} to be associated with the symbol
     * @return the {@code MenuBuilder} instance for method chaining
     */
    public MenuBuilder setItem(String symbol, ItemStack item) {
        itemsBySymbol.put(symbol, new TemplatedItem(item, -1, ItemTemplate.FILLER));
        return this;
    }

    /**
     * Sets a menu item using an {@link MenuItem} in the menu with the specified symbol.
     * <p>
     * This method allows for more complex or customizable items to be added to the menu by
     * using an {@link MenuItem}, which can define additional properties or behaviors.
     * The item will be associated with the given symbol and can be placed into the
     * menu layout based on patterns.
     * </p>
     *
     * @param symbol The symbol used to represent the item in the menu layout.
     * @param itemBuilder The {@link MenuItem} instance used to create the menu item.
     * @return The {@code MenuBuilder} instance for method chaining.
     */
    public MenuBuilder setMenuItem(String symbol, MenuItem itemBuilder) {
        itemsBySymbol.put(symbol, itemBuilder);
        return this;
    }

    /**
     * Sets a pattern for a specific row in the menu.
     * <p>
     * The pattern defines how items or symbols are placed in a row of the menu. Each row should contain
     * exactly 9 characters, representing the slots in that row. If a row does not meet this requirement,
     * an exception is created and its stack trace printed; the pattern is stored anyway.
     * </p>
     * <p>
     * The pattern should consist of symbols that represent items, where each symbol corresponds to an
     * item set via {@link #setItem(String, ItemStack)} or {@link #setMenuItem(String, MenuItem)}.
     * </p>
     *
     * @param row The row number where the pattern will be set (starting from 1).
     * @param pattern The pattern string consisting of exactly 9 characters, representing the slots in the row.
     * @return The {@code MenuBuilder} instance for method chaining.
     */
    public MenuBuilder setPattern(int row, String pattern) {
        if (pattern.length() > 9 || pattern.length() < 9) {
            try {
                throw new ReportedException(errorPrefix + pattern.length());
            } catch (ReportedException e) {
                e.printStackTrace();
            }
        }
        patternsByRow.put(row, pattern);
        return this;
    }

    // Use ItemStack
    public MenuBuilder addItem(String id, ItemStack item){
        itemsBySymbol.put(id, new TemplatedItem(item, -1, ItemTemplate.FILLER));
        return this;
    }

    //Use MenuButton
    public MenuBuilder addButton(String id, MenuItem button){
        itemsBySymbol.put(id, button);
        return this;
    }

    /*
    * The first row is 1, the second is 2, etc..
    */
    public MenuBuilder setRow(int index, String row){
        if(row.length() > 9 || row.length() < 9){
            try {
                throw new ReportedException(rowErrorPrefix + row.length());
            } catch (ReportedException e) {
                e.printStackTrace();
            }
        }
        patternsByRow.put(index, row);
        return this;
    }

    private static final String rowErrorPrefix;

    // Decodes the stored message text
    static {
        char[] chars = "".toCharArray();
        for(int i = 0; i < chars.length; i++){
            int key;
            switch(i % 7){
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 45;
                    break;
                case 4:
                    key = 116;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        rowErrorPrefix = new String(chars).intern();
    }

    public void fillMenu(Menu inventory){
        for(int key : patternsByRow.keySet()){
            int index = 0;
            String row = patternsByRow.get(key);
            for(Character ch : row.toCharArray()){
                if(!ch.toString().equalsIgnoreCase("")){
                    if(itemsBySymbol.containsKey(ch.toString())){
                        int slot = index;
                        if(key != 1){
                            slot = slot + (key-1)*9;
                        }
                        MenuItem item = itemsBySymbol.get(ch.toString()).copy();
                        item.setSlot(slot);
                        inventory.addItem(item);
                    }
                }
                index++;
            }
        }
    }

    public void populateInventory(Menu menu){
        for (int key : patternsByRow.keySet()) {
            int index = 0;
            String row = patternsByRow.get(key);
            Inventory inv = menu.getInventory();
            for (char ch : row.toCharArray()) {
                if (!("" + ch).equalsIgnoreCase("") && itemsBySymbol.containsKey("" + ch)) {
                    int slot = (key == 1) ? index : index + (key - 1) * 9;
                    MenuItem item = itemsBySymbol.get("" + ch).copy();
                    item.setSlot(slot);
                    menu.addItem(item);
                    inv.setItem(slot, item.getItem());
                }
                index++;
            }
        }
    }

    /**
     * Applies the configured pattern and items to a given Menu.
     *
     * @param menu the Menu instance to which the items and patterns will be applied
     */
    public void applyTo(Menu menu) {
        for (int row : patternsByRow.keySet()) {
            String pattern = patternsByRow.get(row);
            int index = 0;
            for (Character c : pattern.toCharArray()) {
                if (c.toString().equalsIgnoreCase("")) {
                    index++;
                    continue;
                }
                if (itemsBySymbol.containsKey(c.toString())) {
                    int amount = row == 1 ? index : (row-1)*9+index;
                    MenuItem i = itemsBySymbol.get(c.toString()).copy();
                    i.setSlot(amount);
                    menu.addItem(i);
                }
                index++;
            }
        }
    }

    /**
     * Renders the menu with the configured pattern and items into the given Menu instance.
     */
    public void render(Menu menu) {
        for (int row : patternsByRow.keySet()) {
            String pattern = patternsByRow.get(row);
            int index = 0;
            Inventory inv = menu.getInventory();
            for (Character c : pattern.toCharArray()) {
                if (c.toString().equalsIgnoreCase("")) {
                    index++;
                    continue;
                }
                if (itemsBySymbol.containsKey(c.toString())) {
                    int amount = row == 1 ? index : (row-1)*9+index;
                    MenuItem i = itemsBySymbol.get(c.toString()).copy();
                    i.setSlot(amount);
                    menu.addItem(i);
                    inv.setItem(amount, i.getItem());
                }
                index++;
            }
        }
    }

    /**
     * Returns the map of patterns by row.
     *
     * @return a map of row indices to pattern strings
     */
    public Map<Integer, String> getPatterns() {
        return patternsByRow;
    }

    /**
     * Returns the map of items by symbol.
     *
     * @return a map of symbols to {@link MenuItem} instances
     */
    public Map<String, MenuItem> getItems() {
        return itemsBySymbol;
    }
}
