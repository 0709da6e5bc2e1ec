/*
 * Feeds raw packets, flying packets and server events into the plug-in and checks what reaches the
 * checks and what the plug-in does in return. Two recording sub-checks, one enabled and one
 * disabled, are added to the first registered group once and shared by every test, so their lists
 * collect input from all the tests. Flying packets go through PacketHelper.process with the
 * player's data. Other input goes through the server's plugin manager or EventManager and is
 * followed by Harness.flush, so queued work has run before the assertions.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.event.system.EventMethod;
import cc.funkemunky.api.event.system.Listener;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Packets and server events reaching the checks, flying packets made into moves, set-backs, and world actions. */
class PacketIntakeTest {
    static RecordingCheck enabled;
    static RecordingCheck disabled;

    @BeforeAll
    static void start() {
        Harness.start();
        // Adding both recorders to the first group means the listener reaches them the same way it
        // reaches that group's own sub-checks.
        AbstractCheck group = Harness.plugin.getCheckManager().getChecks().get(0);
        enabled = new RecordingCheck(group, true);
        disabled = new RecordingCheck(group, false);
    }

    @Test
    void packetsReachEveryEnabledCheckAndServerEventsReachHandleEvent() throws Exception {
        Player player = Harness.join("Pat", false);
        PacketRecieveEvent packet = new PacketRecieveEvent(player, Map.of("id", 1), "any");
        EventManager.callEvent(packet);
        Harness.flush();
        // Only the enabled recorder sees the packet; the disabled one's lists must stay empty for
        // packets and events alike.
        assertTrue(enabled.objects.contains(packet));
        assertFalse(disabled.objects.contains(packet));

        ProjectileLaunchEvent shot = new ProjectileLaunchEvent(new Arrow(player, new Vector(0, 0, 1)));
        EntityRegainHealthEvent regain = new EntityRegainHealthEvent(player, EntityRegainHealthEvent.RegainReason.SATIATED);
        PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(Harness.world, 1, 64, 0));
        Harness.fire(shot);
        Harness.fire(regain);
        Harness.fire(move);
        // Launch, regain and move events all reach handleEvent of the enabled recorder.
        assertTrue(enabled.events.containsAll(List.of(shot, regain, move)), enabled.events.toString());
        assertTrue(disabled.events.isEmpty());
    }

    @Test
    void flyingPacketsBecomeMoveEvents() throws Exception {
        Player player = Harness.join("Mo", false);
        PlayerData data = Harness.data(player);
        List<MoveEvent> moves = new CopyOnWriteArrayList<>();
        EventManager.register(Harness.plugin, new Listener() {
            @EventMethod
            public void onMove(MoveEvent event) {
                if (event.getPlayer() == player) {
                    moves.add(event);
                }
            }
        });

        // Worked numbers: the first packet is at (0.3, 64, 0.4) on the ground with yaw 10, and the
        // second at (0.6, 64.5, 0.8) off the ground with no rotation. The second move starts from
        // the first packet and keeps yaw 10. Its horizontal change is sqrt(0.3² + 0.4²) = 0.5 and
        // its vertical change is 0.5, which counts as a jump.
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 0.3, "y", 64.0, "z", 0.4, "yaw", 10f, "pitch", 5f, "ground", true), player), data);
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 0.6, "y", 64.5, "z", 0.8, "ground", false), player), data);

        assertEquals(2, moves.size());
        MoveEvent second = moves.get(1);
        assertEquals(0.3, second.getFrom().getX(), 1e-9);
        assertEquals(64.5, second.getTo().getY(), 1e-9);
        assertEquals(10f, second.getTo().getYaw());
        assertFalse(second.isOnGround());
        assertEquals(0.5, data.motionTracker.deltaXZ, 1e-9);
        assertEquals(0.5, data.motionTracker.deltaY, 1e-9);
        assertTrue(data.motionTracker.jumped);
        assertEquals(2, data.moveSamples.size());
    }

    @Test
    void aMovementFlagStillOwedSetsThePlayerBack() throws Exception {
        Player player = Harness.join("Sam", false);
        PlayerData data = Harness.data(player);
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 2.0, "y", 64.0, "z", 2.0, "ground", true), player), data);
        // Records one owed movement action between two packets that are 7 blocks apart on each
        // axis.
        data.recordAction(CheckCategory.MOVEMENT, 1);
        PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", 9.0, "y", 64.0, "z", 9.0, "ground", true), player), data);
        // The player is teleported to the new spot, yet after one tick x must be 0 and the
        // violation count 0, so the owed action sets the player back and is used up.
        player.teleport(new Location(Harness.world, 9, 64, 9));
        Harness.ticks(1);
        assertEquals(0.0, player.getLocation().getX(), 1e-9);
        assertEquals(0, data.violationCount);
    }

    @Test
    void aWorldFlagCancelsTheNextPlacementAndDamageFeedsTheTimer() throws Exception {
        Player player = Harness.join("Wes", false);
        PlayerData data = Harness.data(player);
        // One owed world action cancels only the next placement; the second placement goes
        // through.
        data.recordAction(CheckCategory.WORLD, 1);
        BlockPlaceEvent first = new BlockPlaceEvent(player);
        BlockPlaceEvent second = new BlockPlaceEvent(player);
        Harness.fire(first);
        Harness.fire(second);
        assertTrue(first.isCancelled());
        assertFalse(second.isCancelled());

        Harness.ticks(5);
        // After 5 ticks, magic damage leaves the damage timer at 5, while fall damage resets it to
        // 0.
        Harness.fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.MAGIC));
        assertEquals(5, data.damageTimer.elapsed());
        Harness.fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL));
        assertEquals(0, data.damageTimer.elapsed());
    }
}
