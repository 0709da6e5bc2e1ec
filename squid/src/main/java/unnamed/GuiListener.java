/*
 * Routes Bukkit inventory events to callbacks on Menu holders. register creates and registers a
 * single listener instance once per class load. Each click is matched to a MenuItem, optionally
 * cancelled, wrapped in a ClickContext and passed to the item's callback, or to the menu's
 * callback if the item has none. Open and close events go straight to the menu's handlers when
 * they are set.
 */
package unnamed;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GuiListener implements Listener {
    /**
     * Guards against registering a second listener, which would run every handler twice per event.
     */
    private static boolean registered;

    private GuiListener() {

    }

    private GuiListener(JavaPlugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        registered = true;
    }

    public static void register(JavaPlugin plugin) {
        if (!registered) new GuiListener(plugin);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getClickedInventory() == null) return;
        // Only inventories whose holder is a Menu are handled; player and other inventories pass
        // through uncancelled.
        if (!(event.getClickedInventory().getHolder() instanceof Menu)) return;
        if (event.getCurrentItem() == null) return;
        // Empty slots (null or air) are ignored, so a click on an empty menu slot is not
        // cancelled.
        if (event.getCurrentItem().getType() == Material.AIR) return;
        ItemStack clicked = event.getCurrentItem();
        Menu menu = ((Menu) event.getClickedInventory().getHolder());
        MenuItem action = menu.findItem(clicked);
        // Items that are not found in the menu leave the event uncancelled.
        if (action == null) return;
        // Items cancel the click unless their data says otherwise
        boolean cancel = action.hasData(ItemTag.CANCEL_EVENT.getKey()) ? (boolean) action.getData().get(ItemTag.CANCEL_EVENT.getKey()) : true;
        if (cancel) event.setCancelled(true);
        // Middle, drop and number-key clicks are neither shift nor left clicks, so they map to
        // RIGHT.
        ClickType clickType = event.isShiftClick() ? (event.isLeftClick() ? ClickType.SHIFT_LEFT : ClickType.SHIFT_RIGHT) : (event.isLeftClick() ? ClickType.LEFT : ClickType.RIGHT);
        ClickContext context = new ClickContext(action, ((Player) event.getWhoClicked()), event.getClickedInventory(), event.getSlot(), clickType);
        if (action.getOnClick() == null) {
            if (menu.getOnClick() != null) menu.getOnClick().accept(context);
            return;
        }
        action.getOnClick().accept(context);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu)) return;
        if (((Menu) event.getInventory().getHolder()).getOnClose() == null) return;
        ((Menu) event.getInventory().getHolder()).getOnClose().accept(event);
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu)) return;
        if (((Menu) event.getInventory().getHolder()).getOnOpen() == null) return;
        ((Menu) event.getInventory().getHolder()).getOnOpen().accept(event);
    }
}
