/*
 * Holds one menu click's details (item, player, inventory, slot and click type), exposed through
 * Lombok getters.
 */
package unnamed;

import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MenuSession {
    @Getter
    private ItemBuilder2 menuItem;
    @Getter
    private Player viewer;
    @Getter
    private Menu holder;
    @Getter
    private int slot;
    @Getter
    private ClickType callback;
    @Getter
    private Inventory inventory;
    public MenuSession(ItemBuilder2 menuItem, Player viewer, Inventory inventory, int slot, ClickType callback) {
        this.menuItem = menuItem;
        this.viewer = viewer;
        this.slot = slot;
        this.callback = callback;
        // The holder comes from the inventory, so the inventory must be held by a Menu (or by
        // nothing) for this cast to succeed.
        this.holder = (Menu) inventory.getHolder();
        this.inventory = inventory;
    }

    public static int sessionCount = 0;
}
