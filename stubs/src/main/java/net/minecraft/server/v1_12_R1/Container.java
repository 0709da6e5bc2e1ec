// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): an inventory open in a window of a player's
// screen, under the window's id.
package net.minecraft.server.v1_12_R1;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Container {
    public int windowId;
    private final InventoryView view;

    public Container(int windowId, Inventory inventory) {
        this.windowId = windowId;
        this.view = new InventoryView(inventory);
    }

    public InventoryView getBukkitView() {
        return view;
    }
}
