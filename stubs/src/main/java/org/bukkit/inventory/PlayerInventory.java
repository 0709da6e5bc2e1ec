// Stand-in for the game server's API (org.bukkit.inventory): a player's own inventory, with the boots worn.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private ItemStack boots;

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    /** The boots worn, or null. */
    public ItemStack getBoots() {
        return boots;
    }

}
