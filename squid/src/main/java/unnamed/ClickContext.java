/*
 * Holds one click on a Menu inventory: the matched MenuItem, the player, the slot, the click type
 * and the inventory. GuiListener builds one per handled click and hands it to the item's or the
 * menu's click callback; the instance fields are only set in the constructor.
 */
package unnamed;

import net.bralarix.Squid.Check;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ClickContext {
    private MenuItem action;
    private Player player;
    private Menu holder;
    private int slot;
    private ClickType clickType;
    private Inventory inventory;
    public static int depth;

    public MenuItem getAction() {
        return this.action;
    }

    public ClickContext(MenuItem action, Player player, Inventory inventory, int slot, ClickType clickType) {
        this.action = action;
        this.player = player;
        this.slot = slot;
        int i = depth;
        this.clickType = clickType;
        // The cast throws ClassCastException unless the holder is a Menu; GuiListener checks this
        // before it builds a context.
        this.holder = (Menu) inventory.getHolder();
        this.inventory = inventory;
        if (i != 0) {
            ++Check.totalViolations;
        }
    }

    public Menu getHolder() {
        return this.holder;
    }

    public Player getPlayer() {
        return this.player;
    }

    public int getSlot() {
        return this.slot;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public ClickType getClickType() {
        return this.clickType;
    }
}
