// Stand-in for the game server's API (org.bukkit.entity): a connected player; messages, kicks and opened inventories print to System.out.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final Map<PotionEffectType, PotionEffect> potionEffects = new HashMap<>();
    private float walkSpeed = 0.2f;
    private boolean sprinting;
    private boolean onGround = true;
    private boolean allowFlight;
    private boolean dead;
    private boolean online;
    private boolean handRaised;
    private boolean gliding;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Inventory openInventory;
    private final EntityPlayer handle;

    /** Host-facing: a player named name (unique id derived from the name), op or not, standing at location. */
    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.handle = new EntityPlayer(name, inventory);
    }

    /** The internal player; its open container follows the inventory the player has open. */
    @Override
    public EntityPlayer getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void kickPlayer(String message) {
        System.out.println("[kick " + name + "] " + message);
        Bukkit.getServer().removePlayer(this);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return potionEffects.containsKey(type);
    }

    /** The player's effect of that type, or null. */
    public PotionEffect getPotionEffect(PotionEffectType type) {
        return potionEffects.get(type);
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /** Host-facing. */
    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isOnline() {
        return online;
    }

    /** Set by the server when the player joins or leaves. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Whether the player is using the item in hand (eating, drinking, drawing a bow, blocking). */
    public boolean isHandRaised() {
        return handRaised;
    }

    /** Whether the player glides with wings. */
    public boolean isGliding() {
        return gliding;
    }

    /** The player's own inventory (boots worn). */
    public PlayerInventory getInventory() {
        return inventory;
    }

    public Entity getVehicle() {
        return null;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    /** Opens the inventory (closing the one open before) and prints its title, size and items by slot. */
    public void openInventory(Inventory inventory) {
        if (openInventory != null) {
            closeInventory();
        }
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(inventory));
        openInventory = inventory;
        handle.openContainer(inventory);
        inventory.getViewers().add(this);
        System.out.println("[inventory " + name + "] \"" + inventory.getTitle() + "\" size " + inventory.getSize());
        handle.updateInventory(handle.activeContainer);
    }

    /** The inventory the player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Closes the open inventory, if any, firing InventoryCloseEvent. */
    public void closeInventory() {
        if (openInventory == null) {
            return;
        }
        Inventory inventory = openInventory;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(inventory));
        inventory.getViewers().remove(this);
        if (openInventory == inventory) {
            openInventory = null;
            handle.activeContainer = handle.defaultContainer;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
