/*
 * Sends the plug-in's command with an empty label from an op, a player without permission and the
 * console, comparing the captured output exactly. It also opens the stats screen for an op viewing
 * a member, then walks from its main page to a child page and back.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The command typed with an empty first word, and the screen of a player's violation levels. */
class CommandTest {
    static Player op;
    static Player member;

    @BeforeAll
    static void start() {
        Harness.start();
        op = Harness.join("Op", true);
        member = Harness.join("Member", false);
    }

    @Test
    void theCommandAnswersAnOpWithHelpAndRefusesAPlayerWithoutPermission() throws Exception {
        boolean toggledBefore = Harness.data(op).toggled;
        String help = Harness.output(() -> Harness.server.dispatchCommand(op, ""));
        String refusal = Harness.output(() -> Harness.server.dispatchCommand(member, ""));
        // Both answers are a single prefixed line with empty text, and the op's toggled flag and
        // open inventory stay unchanged, so the bare command neither toggles alerts nor opens a
        // screen.
        assertEquals("[to Op] " + System.lineSeparator(), help);
        assertEquals("[to Member] " + System.lineSeparator(), refusal);
        assertEquals(toggledBefore, Harness.data(op).toggled);
        assertNull(op.getOpenInventory());
    }

    @Test
    void theConsoleGetsTheRefusalInsteadOfAnError() throws Exception {
        // Console output carries no [to Name] prefix, so the expected answer is just an empty
        // line, both through dispatch with an argument and through a direct onCommand call with a
        // null Command.
        String answer = Harness.output(() -> Harness.server.dispatchCommand(Bukkit.getConsoleSender(), " word"));
        String direct = Harness.output(() -> new SquidCommand().onCommand(Bukkit.getConsoleSender(), null, "", new String[0]));
        assertEquals(System.lineSeparator(), answer);
        assertEquals(System.lineSeparator(), direct);
    }

    @Test
    void theStatsScreenOpensForTheViewerAndItsPagesReturn() throws Exception {
        new StatsMenu().open(op, member);
        Inventory main = op.getOpenInventory();
        assertNotNull(main);
        // Twenty-seven slots, three rows of nine.
        assertEquals(27, main.getSize());

        Inventory page = ((unnamed.Menu) main.getHolder()).getChild("").getInventory();
        // Slot 26, the last of the page, holds the redstone item that leads back.
        assertEquals(Material.REDSTONE, page.getItem(26).getType());
        op.openInventory(page);
        InventoryClickEvent back = new InventoryClickEvent(op, page, 26, true, false);
        Harness.fire(back);
        // The click is cancelled, and the viewer is moved off the page.
        assertTrue(back.isCancelled());
        assertFalse(op.getOpenInventory() == page);
    }
}
