/*
 * Drives a menu toolkit on a test server: one player opens menus built from row layouts, paged
 * menus, frame animations and repeating tasks, and clicks are fired as inventory events for
 * MenuListener to handle. The server, plugin and player are built once in start and shared by
 * every test, so each test opens its own menu before it acts. click fires one click, requires the
 * listener to cancel it and returns the player's open inventory; tests compare that by identity to
 * see where a button led. The remaining tests check the packet printed when a menu is retitled,
 * literal lore replacement, and items built without tags.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The menu toolkit: row layouts, opening and returning, pages, animated frames, a repeating task that ends, retitling an open menu, and items built without tags. */
class MenuToolkitTest {
    /**
     * Shared by all tests and set once in start.
     */
    static Server server;
    static JavaPlugin plugin;
    static Player player;

    @BeforeAll
    static void start() {
        World world = new World();
        server = new Server();
        plugin = new JavaPlugin() { };
        // The listener must be registered before any click, or click's cancellation check fails.
        MenuListener.register(plugin);
        player = new Player("Viewer", true, new Location(world, 0, 64, 0));
        server.addPlayer(player);
    }

    /**
     * Requires every menu click to be cancelled, then returns whatever inventory the listener left
     * open for the player.
     */
    static Inventory click(Inventory inventory, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, true, false);
        server.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
        return player.getOpenInventory();
    }

    @Test
    void aRowLayoutPlacesItemsByRowAndOpenAndReturnMoveBetweenMenus() {
        SimpleMenu main = SimpleMenu.create(3, "main");
        SimpleMenu child = SimpleMenu.create(3, "child");
        // Slot 26 is the last slot of a three-row, 27-slot menu.
        child.addItem(ItemTemplate.RETURN.apply(new ItemStack(Material.REDSTONE)).setSlot(26));
        main.addChild("child", child);
        MenuBuilder layout = MenuBuilder.create();
        // Rows count from 1 and each string gives that row's nine slots: row 2 starts at slot 9,
        // so the O at index 4 lands in slot 9 + 4 = 13, and a dot leaves its slot empty, as slot
        // 10 shows.
        layout.setRow(1, "#########");
        layout.setRow(2, "#...O...#");
        layout.addItem("#", new ItemStack(Material.STAINED_GLASS_PANE));
        layout.addButton("O", ItemTemplate.OPEN.apply(new ItemStack(Material.DIAMOND_SWORD), "child"));
        layout.populateInventory(main);

        Inventory inventory = main.getInventory();
        assertEquals(Material.STAINED_GLASS_PANE, inventory.getItem(0).getType());
        assertEquals(Material.STAINED_GLASS_PANE, inventory.getItem(9).getType());
        assertEquals(Material.DIAMOND_SWORD, inventory.getItem(13).getType());
        assertEquals(null, inventory.getItem(10));

        player.openInventory(inventory);
        // Opening must show the child's own inventory instance, and returning must show main's
        // original one, not a copy.
        Inventory opened = click(inventory, 13);
        assertSame(child.getInventory(), opened);
        assertSame(inventory, click(opened, 26));
    }

    @Test
    void aPagedMenuSpreadsItsItemsOverPages() {
        // A single row gives nine slots; the next-page button takes slot 8 and the last-page
        // button takes slot 0.
        PagedMenu paged = PagedMenu.create(1, "pages");
        paged.addItem(new TemplatedItem(new ItemStack(Material.BOW), 8, ItemTemplate.NEXT_PAGE));
        paged.addItem(new TemplatedItem(new ItemStack(Material.FISHING_ROD), 0, ItemTemplate.LAST_PAGE));
        for (int i = 0; i < 12; i++) {
            // Each apple gets its own name, so two pages can be told apart by the meta in the same
            // slot.
            paged.addItem(new PlainItem(new ItemBuilder(Material.GOLDEN_APPLE).setDisplayName("apple " + i).build()));
        }
        Inventory first = paged.createInventory();
        player.openInventory(first);
        // Next page must build a new inventory, but going back must return the very first
        // instance.
        Inventory second = click(first, 8);
        assertNotSame(first, second);
        assertEquals(Material.GOLDEN_APPLE, second.getItem(1).getType());
        assertFalse(Bukkit.getItemFactory().equals(first.getItem(1).getItemMeta(), second.getItem(1).getItemMeta()));
        assertSame(first, click(second, 0));

        // A paged menu with no items must still build both ways without throwing.
        PagedMenu empty = PagedMenu.create(1, "empty");
        assertDoesNotThrow(empty::createInventory);
        assertDoesNotThrow(empty::buildInventory);
    }

    /** A looping animation of a stone frame, then a grass frame, one a tick. */
    static FrameAnimator stoneThenGrass() {
        // Each frame puts its item in slot 0 only, so one slot shows which frame is current.
        FrameAnimator animator = FrameAnimator.create();
        MenuBuilder stone = MenuBuilder.create();
        stone.setRow(1, "X........");
        stone.addItem("X", new ItemStack(Material.STONE));
        MenuBuilder grass = MenuBuilder.create();
        grass.setRow(1, "X........");
        grass.addItem("X", new ItemStack(Material.GRASS));
        animator.setFrame(1, stone);
        animator.setFrame(2, grass);
        animator.setInterval(1);
        animator.setLooping(true);
        return animator;
    }

    @Test
    void anAnimatedMenuShowsItsFramesInTurn() {
        SimpleMenu menu = SimpleMenu.create(1, "animated");
        FrameAnimator animator = stoneThenGrass();
        player.openInventory(menu.getInventory());
        // The player views the menu before the animation starts, so the frames have a viewer.
        animator.start(plugin, menu);

        Material[] seen = new Material[3];
        // One frame per tick with looping on gives stone, grass, then stone again as it wraps from
        // frame 2 to frame 1.
        for (int frame = 0; frame < 3; frame++) {
            server.tick();
            seen[frame] = menu.getInventory().getItem(0).getType();
        }
        assertEquals(List.of(Material.STONE, Material.GRASS, Material.STONE), List.of(seen));
        // Cancelled so the looping task stops ticking on the shared server during later tests.
        animator.cancelTask();
    }

    @Test
    void anAnimationWithACycleLimitEndsOnItsLastFrame() {
        SimpleMenu menu = SimpleMenu.create(1, "limited");
        FrameAnimator animator = stoneThenGrass();
        animator.setStartFrame(1);
        // A lambda cannot assign a captured local, so a one-element array serves as the counter.
        int[] ends = new int[1];
        animator.setOnEnd(holder -> ends[0]++);
        player.openInventory(menu.getInventory());
        animator.start(plugin, menu);
        for (int tick = 0; tick < 5; tick++) {
            server.tick();
        }
        // Over five ticks the end callback must run exactly once and leave grass, the second
        // frame, in slot 0.
        assertEquals(1, ends[0]);
        assertEquals(Material.GRASS, menu.getInventory().getItem(0).getType());
    }

    @Test
    void aRepeatingTaskThatDoesNotLoopEndsAfterItsLastEntry() {
        SimpleMenu menu = SimpleMenu.create(1, "once");
        MenuBuilder frame = MenuBuilder.create();
        frame.setRow(1, "X........");
        frame.addItem("X", new ItemStack(Material.STONE));
        RepeatingTask task = RepeatingTask.create();
        task.put(1, frame);
        int[] ends = new int[1];
        task.setOnTick(holder -> ends[0]++);
        player.openInventory(menu.getInventory());
        // Run directly rather than scheduled; the second run comes after the only entry and must
        // neither throw nor call the tick callback again.
        ViewerUpdateTask update = new ViewerUpdateTask(task, menu);
        assertDoesNotThrow(() -> { update.run(); update.run(); });
        assertEquals(1, ends[0]);
        assertEquals(Material.STONE, menu.getInventory().getItem(0).getType());
    }

    @Test
    void retitlingAMenuSendsItsViewersTheOpenWindowUnderTheNewTitle() {
        SimpleMenu shop = SimpleMenu.create(1, "Shop");
        SimpleMenu unseen = SimpleMenu.create(1, "Unseen");
        player.openInventory(shop.getInventory());
        // Read before retitling, because the new open-window packet must carry the id of the
        // window already open.
        int windowId = player.getHandle().activeContainer.windowId;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
        // TinyProtocolHandler prints each packet it sends, so output is captured here; finally
        // restores both streams even if a call throws.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        try {
            shop.updateTitle("Shop 2");
            // No one views this menu, so it must print nothing yet still take the new title.
            unseen.updateTitle("Unseen 2");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Exactly one line is expected: only shop's viewer gets a packet, and size 9 is its single
        // row.
        assertEquals("[packet to Viewer] PacketPlayOutOpenWindow {windowId=" + windowId + ", type=, title=Shop 2, size=9}"
                + System.lineSeparator(), printed.toString());
        assertEquals("", errors.toString());
        assertEquals("Unseen 2", unseen.getTitle());
    }

    @Test
    void lorePlaceholdersAreReplacedAsPlainText() {
        ItemBuilder builder = new ItemBuilder(Material.DIAMOND_AXE).addLore("costs {price}").addLore("sells for {price}");
        // Both passes treat their text literally: costs {price} becomes costs $5, then costs \6,
        // although $ and backslash carry meaning in regex replacement.
        builder.applyPlaceholders(Map.of("{price}", "$5"));
        builder.replacePlaceholders(Map.of("$5", "\\6"));
        assertEquals(List.of("costs \\6", "sells for \\6"), builder.build().getItemMeta().getLore());
    }

    @Test
    void anItemBuiltWithoutTagsKeepsItsNameAndLore() {
        ItemStack item = new ItemBuilder(Material.DIAMOND_AXE).setDisplayName("axe").addLore("sharp").build();
        // The expected meta starts from a plain item, so equality means the builder set only the
        // name and lore.
        ItemMeta expected = new ItemStack(Material.DIAMOND_AXE).getItemMeta();
        expected.setDisplayName("axe");
        expected.setLore(List.of("sharp"));
        assertTrue(Bukkit.getItemFactory().equals(expected, item.getItemMeta()));
        assertEquals(List.of("sharp"), item.getItemMeta().getLore());
    }
}
