/*
 * Tests the building blocks the checks use, against one player and data object shared by every
 * test: action limiters, tick timers, the idle and exempt rules of PlayerData, and the starting
 * point of a first move. Harness.ticks advances the server ticks that the limiters and timers are
 * read against.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the checks rest on: limiters, timers and exemptions. */
class RulesTest {
    static Player player;
    static PlayerData data;

    @BeforeAll
    static void start() {
        Harness.start();
        player = Harness.join("Rita", false);
        data = Harness.data(player);
    }

    @Test
    void aLimiterFlagsOnlyPastItsCountWithinItsWindow() {
        ActionLimiter limiter = new ActionLimiter(data);
        // With a count of 3, four calls all return false and the fifth returns true.
        for (int call = 0; call < 4; call++) {
            assertFalse(limiter.exceedsAfter(3, 500L));
        }
        assertTrue(limiter.exceedsAfter(3, 500L));

        // Ten ticks later the next call returns false and the count reads 0, so the window has
        // lapsed and counting restarts.
        Harness.ticks(10);
        assertFalse(limiter.exceedsAfter(3, 500L));
        assertEquals(0, limiter.getCount());

        ActionLimiter amounts = new ActionLimiter(data);
        // addAndCheck(10, 2) adds 2 on each call: five calls reach 10 without flagging, and the
        // sixth, at 12, passes 10.
        for (int call = 0; call < 5; call++) {
            assertFalse(amounts.addAndCheck(10, 2));
        }
        assertTrue(amounts.addAndCheck(10, 2));
    }

    @Test
    void attacksAtAnOrdinaryPaceBringTheAttackCounterDown() {
        Check timing = Harness.registered(AttackPacketCheck.class);
        // An ordinary attack packet lowers a counter of 3 to 2.
        data.attackLimiter.setCount(3);
        timing.handleObject(new PacketRecieveEvent(player, Map.of("action", "ATTACK", "entity", player), ""), data);
        assertEquals(2, data.attackLimiter.getCount());
    }

    @Test
    void aTimerCountsTheServerTicksSinceItsReset() {
        TickTimer timer = new TickTimer(data);
        Harness.ticks(5);
        // hasPassed includes its bound: after 5 ticks, hasPassed(5) and hasNotPassed(6) are both
        // true.
        assertEquals(5, timer.elapsed());
        assertTrue(timer.hasPassed(5));
        assertTrue(timer.hasNotPassed(6));
        timer.reset();
        assertFalse(timer.hasPassed(1));
    }

    @Test
    void flaggedFlyingOrCreativePlayersAreExempt() throws Exception {
        data.moveTimer.reset();
        // Idle reads true just after the move timer resets and false 90 ticks later.
        assertTrue(data.isIdle());
        Harness.ticks(90);
        assertFalse(data.isIdle());

        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 0.1, "y", 64.0, "z", 0.0, "ground", true), player), data);
        Harness.flush();
        // The first packet after the gap counts as lag. Zeroing lagTicks then lets the next packet
        // clear the exemption, and allowing flight sets it again.
        assertTrue(data.exempt, "the first packet after a gap of over 60 ticks counts as lag");
        data.lagTicks = 0;
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 0.15, "y", 64.0, "z", 0.0, "ground", true), player), data);
        Harness.flush();
        assertFalse(data.exempt);
        player.setAllowFlight(true);
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 0.2, "y", 64.0, "z", 0.0, "ground", true), player), data);
        Harness.flush();
        assertTrue(data.exempt);
    }

    @Test
    void theFirstMoveFarFromTheOriginStartsWhereThePlayerStands() throws Exception {
        Player far = new Player("Far", false, new Location(Harness.world, 1_000_000.3, 64, 0, 0, 0));
        Harness.server.addPlayer(far);
        Harness.flush();
        PlayerData farData = Harness.data(far);
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 1_000_000.3, "y", 64.0, "z", 0.0, "ground", true), far), farData);
        // A first packet at the player's own far position gives a horizontal change of exactly 0,
        // not a distance of about a million blocks from the origin.
        assertEquals(0.0, farData.motionTracker.deltaXZ);
    }
}
