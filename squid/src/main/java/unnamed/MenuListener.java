/*
 * Sends Bukkit inventory click, open and close events to handlers attached to inventories whose
 * holder is a Menu. A click on a non-air item that the menu recognises is cancelled according to
 * the item's cancel flag. It is then wrapped in a ClickContext with a shift, left or right action
 * and passed to the item's callback, or otherwise to the menu's. Open and close events go to the
 * menu's own handlers when they are set. Calling register once with the plugin is enough, because
 * a static flag blocks a second registration.
 */
package unnamed;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MenuListener implements Listener {
    private MenuListener() {}
    /**
     * The new instance registers itself with the plugin manager, so Bukkit holds the only
     * reference to it.
     */
    private MenuListener(JavaPlugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        registered = true;
    }
    private static boolean registered;

    /**
     * After the first successful call, later calls do nothing, even when they pass a different
     * plugin.
     */
    public static void register(JavaPlugin plugin) {
        if (!registered) {
            new MenuListener(plugin);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory clickedInventory = event.getClickedInventory();
        if (clickedInventory == null) {
            return;
        }
        // Clicking the player's own inventory beneath a menu yields that inventory here, so the
        // click is ignored.
        if (!(event.getClickedInventory().getHolder() instanceof Menu)) {
            return;
        }
        if (event.getCurrentItem() == null) {
            return;
        }
        if (event.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        ItemStack clicked = event.getCurrentItem();
        Menu menu = (Menu) event.getClickedInventory().getHolder();
        MenuItem item = menu.findItem(clicked);
        // Items the menu does not recognise leave the click uncancelled.
        if (item == null) {
            return;
        }

        // Items without an explicit cancel flag always cancel the click
        if (item.hasData(ItemTag.CANCEL_EVENT.getKey())) {
            // A stored value of false lets the item actually move.
            if ((Boolean) item.getData().get(ItemTag.CANCEL_EVENT.getKey())) {
                event.setCancelled(true);
            }
        } else {
            event.setCancelled(true);
        }

        // Any click that is not a left click, such as a middle click, maps to RIGHT or
        // SHIFT_RIGHT.
        ClickType action = event.isShiftClick() ?
                (event.isLeftClick() ? ClickType.SHIFT_LEFT : ClickType.SHIFT_RIGHT) :
                event.isLeftClick() ? ClickType.LEFT : ClickType.RIGHT;
        ClickContext session = new ClickContext(item, (Player) event.getWhoClicked(), event.getClickedInventory(), event.getSlot(), action);

        // The item's own callback takes precedence over the menu-wide click handler
        if (item.getOnClick() != null) {
            item.getOnClick().accept(session);
            return;
        }
        Consumer clickHandler = menu.getOnClick();
        if (clickHandler == null) {
            return;
        }

        clickHandler.accept(session);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu)) {
            return;
        }
        // The handler receives the raw Bukkit event.
        if (((Menu) event.getInventory().getHolder()).getOnClose() == null) {
            return;
        }
        ((Menu) event.getInventory().getHolder()).getOnClose().accept(event);
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu)) {
            return;
        }
        if (((Menu) event.getInventory().getHolder()).getOnOpen() == null) {
            return;
        }
        ((Menu) event.getInventory().getHolder()).getOnOpen().accept(event);
    }
}
