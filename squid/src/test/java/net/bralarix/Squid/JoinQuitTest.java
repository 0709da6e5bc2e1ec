/*
 * Tests join and quit handling against a fresh plug-in in each test. A join creates data with its
 * join timer at zero, and a single packet is sent during the first 56 ticks. Removing the player
 * leaves no data, and adding a player while the tracked players are walked does not throw.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.event.system.EventMethod;
import cc.funkemunky.api.event.system.Listener;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Player tracking: a join creates the player's data and sends one transaction, a quit drops it. */
class JoinQuitTest {

    @Test
    void joinTracksThePlayerAndSendsOneTransactionThenQuitDropsIt() throws Exception {
        Harness.start();
        // An array, so the anonymous listener can increment a value the test reads.
        int[] sent = new int[1];
        EventManager.register(Harness.plugin, new Listener() {
            @EventMethod
            public void onSend(PacketSendEvent event) {
                sent[0]++;
            }
        });
        Player alice = Harness.join("Alice", true);
        PlayerData data = Harness.data(alice);
        assertNotNull(data);
        assertEquals(0, data.joinTimer.elapsed());

        // No packet after 24 ticks, one after 26 and still one after 56, so the single send falls
        // on tick 25 or 26.
        Harness.ticks(24);
        assertEquals(0, sent[0]);
        Harness.ticks(2);
        assertEquals(1, sent[0]);
        Harness.ticks(30);
        assertEquals(1, sent[0]);

        Harness.server.removePlayer(alice);
        assertNull(Harness.data(alice));
    }

    @Test
    void aJoinWhileTheTrackedPlayersAreWalkedDoesNotBreakTheWalk() {
        Harness.start();
        Player bob = Harness.join("Bob", false);
        PlayerStateManager manager = Harness.plugin.getDataManager();
        // Adds a player inside the forEach over getPlayers; any exception, such as a concurrent
        // modification, fails the test.
        assertDoesNotThrow(() -> manager.getPlayers().forEach(data -> manager.addPlayer(new Player("Carol", false, bob.getLocation()))));
    }
}
