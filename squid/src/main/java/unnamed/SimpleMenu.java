package unnamed;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

/*
 * Class that acts as a generic Menu made of a single Inventory
 * that doesn't support navigation.
 */
public class SimpleMenu extends Menu {
    
    private SimpleMenu(int rows, String title) {
        super();
        setTitle(title);
        setRows(rows);
        
    }
    
    public static SimpleMenu create(int rows, String title) {
        return new SimpleMenu(rows, title);
    }
    
    @Override
    public Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(this, getSize(), getTitle());
        
        fillInventory(inventory);
        setInventory(inventory);
        
        return inventory;
    }
    public static boolean toggled;
}
