package unnamed;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/*
 * Useful for creating layouts for menus. The order and coordinates determine their row/column positions.
   Takes a row for each string, each row must be of length 9.
   Buttons are held within a HashMap corresponding to the char that will represent them.
 */
@Getter
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class MenuBuilder {

    Map<String, MenuItem> items = new HashMap<>();
    Map<Integer, String> layout = new HashMap<>();
    public static boolean disabled = false;

    public static MenuBuilder create(){
        return new MenuBuilder();
    }

    // Use ItemStack
    public MenuBuilder addItem(String id, ItemStack item){
        items.put(id, new TemplatedItem(item, -1, ItemTemplate.FILLER));
        return this;
    }

    //Use MenuButton
    public MenuBuilder addButton(String id, MenuItem button){
        items.put(id, button);
        return this;
    }

    /*
    * The first row is 1, the second is 2, etc..
    */
    public MenuBuilder setRow(int index, String row){
        if(row.length() > 9 || row.length() < 9){
            try {
                throw new SetupException(errorPrefix + row.length());
            } catch (SetupException e) {
                e.printStackTrace();
            }
        }
        layout.put(index, row);
        return this;
    }

    private static final String errorPrefix;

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
        errorPrefix = new String(chars).intern();
    }

    public void fillMenu(Menu inventory){
        for(int key : layout.keySet()){
            int index = 0;
            String row = layout.get(key);
            for(Character ch : row.toCharArray()){
                if(!ch.toString().equalsIgnoreCase("")){
                    if(items.containsKey(ch.toString())){
                        int slot = index;
                        if(key != 1){
                            slot = slot + (key-1)*9;
                        }
                        MenuItem item = items.get(ch.toString()).copy();
                        item.setSlot(slot);
                        inventory.addItem(item);
                    }
                }
                index++;
            }
        }
    }

    public void populateInventory(Menu inventory){
        for (int key : layout.keySet()) {
            int index = 0;
            String row = layout.get(key);
            Inventory menu = inventory.getInventory();
            for (char ch : row.toCharArray()) {
                if (!("" + ch).equalsIgnoreCase("") && items.containsKey("" + ch)) {
                    int slot = (key == 1) ? index : index + (key - 1) * 9;
                    MenuItem item = items.get("" + ch).copy();
                    item.setSlot(slot);
                    inventory.addItem(item);
                    menu.setItem(slot, item.getItem());
                }
                index++;
            }
        }
    }
}
