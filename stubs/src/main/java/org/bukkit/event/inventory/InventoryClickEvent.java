// Stand-in for the game server's API (org.bukkit.event.inventory): a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private final boolean leftClick;
    private final boolean shiftClick;
    private boolean cancelled;

    /**
     * Takes the click kind as two flags; Bukkit derives isLeftClick and isShiftClick from a
     * ClickType and also reports the view, raw slot and action.
     */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, boolean leftClick,
                               boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.leftClick = leftClick;
        this.shiftClick = shiftClick;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    /** The item in the clicked slot, or null. */
    public ItemStack getCurrentItem() {
        return clickedInventory == null || slot < 0 || slot >= clickedInventory.getSize()
                ? null : clickedInventory.getItem(slot);
    }

    public boolean isLeftClick() {
        return leftClick;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
