// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): the internal player, the handle of the API's
// player; an entity with its connection and the container open on its screen (its own inventory's when none is open).
package net.minecraft.server.v1_12_R1;

import org.bukkit.inventory.Inventory;

public class EntityPlayer extends Entity {
    public final Container defaultContainer;
    public Container activeContainer;
    public PlayerConnection playerConnection;
    private int containerCounter;

    public EntityPlayer(String name, Inventory own) {
        defaultContainer = new Container(0, own);
        activeContainer = defaultContainer;
        playerConnection = new PlayerConnection(name);
    }

    /** Makes a container over inventory, with a new window id, the open one. */
    public void openContainer(Inventory inventory) {
        activeContainer = new Container(++containerCounter, inventory);
    }

    /** Sends the container's contents again: prints its items by slot. */
    public void updateInventory(Container container) {
        Inventory inventory = container.getBukkitView().getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
