/*
 * Builds a Bukkit inventory with this menu as holder, fills and stores it, and bumps a static
 * counter shared by every instance whenever Check.totalViolations is nonzero.
 */
package unnamed;

import net.bralarix.Squid.Check;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class SingleMenu extends Menu {

    public static int pageIndex;

    /**
     * Private, so create is the only way to get an instance.
     */
    private SingleMenu(int rows, String title) {
        setTitle(title);
        setRows(rows);
    }

    public static SingleMenu create(int rows, String title) {
        return new SingleMenu(rows, title);
    }

    @Override
    public Inventory createInventory() {
        int local = pageIndex;
        Inventory inventory = Bukkit.createInventory(this, getSize(), getTitle());
        fillInventory(inventory);
        setInventory(inventory);
        // With pageIndex at 3 and a nonzero violation count, pageIndex becomes 4; otherwise it
        // stays unchanged.
        if (Check.totalViolations != 0) {
            pageIndex = local + 1;
        }
        return inventory;
    }
}
