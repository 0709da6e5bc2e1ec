/*
 * Runs the registered checks on flying packets, direct check calls and server events, and counts
 * the flags each player draws. The flag and action lists are recorded once and shared by every
 * test, so each test joins its own players and filters by player. Packets go through PacketHelper
 * and then Harness.flush, so work handed to the plug-in's executors has finished before the
 * assertions read the lists.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Movement, combat and player checks flagging through the registry as the plug-in joins it. */
class ChecksTest {
    /**
     * Flags carry the flagging sub-check as getData; actions carry the category of what the
     * plug-in did in response.
     */
    static List<PlayerCheckEvent> flags;
    static List<CheckEvent> actions;

    @BeforeAll
    static void start() {
        Harness.start();
        flags = Harness.record(PlayerCheckEvent.class);
        actions = Harness.record(CheckEvent.class);
    }

    /**
     * Subclasses of type count too, since the filter uses isInstance.
     */
    static long flagsOf(Player player, Class<? extends Check> type) {
        return flags.stream().filter(f -> f.getPlayer() == player && type.isInstance(f.getData())).count();
    }

    /** Walks on the ground, turning a little each packet, step blocks a packet. */
    static void walk(Player player, int packets, double step) throws Exception {
        move(player, packets, step, 0, true);
    }

    /** Moves step blocks along x and rise blocks up each packet, turning a little each packet. */
    static void move(Player player, int packets, double step, double rise, boolean ground) throws Exception {
        PlayerData data = Harness.data(player);
        for (int i = 1; i <= packets; i++) {
            // Packet i sits at x = i * step and y = 64 + i * rise with yaw i, so each packet is
            // one step past the last; with step 0.6 the third packet is at x 1.8.
            PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", i * step, "y", 64.0 + i * rise, "z", 0.0, "yaw", (float) i, "pitch", 0f,
                    "ground", ground), player), data);
        }
        Harness.flush();
    }

    @Test
    void movesOverTheLimitFlagAMovementCheckAndMovesWithinItDoNot() throws Exception {
        Player walker = Harness.join("Walker", false);
        Player speeder = Harness.join("Speeder", false);
        Harness.ticks(100);

        // Sixty packets at 0.1 and at 0.6 blocks a packet; only the 0.6 walk is expected to draw a
        // movement flag.
        walk(walker, 60, 0.1);
        walk(speeder, 60, 0.6);

        assertEquals(0, flags.stream().filter(f -> f.getPlayer() == walker).count(), flags.toString());
        assertTrue(flags.stream().anyMatch(f -> f.getPlayer() == speeder
                && f.getData().getConfig().getCategory() == CheckCategory.MOVEMENT), flags.stream().map(f -> f.getData().getClass().getSimpleName()).toList().toString());
        assertTrue(actions.stream().anyMatch(a -> a.getPlayer() == speeder && a.getCategory() == CheckCategory.MOVEMENT));
        // One more packet puts the speeder at x 0.6, and after a tick the location must be past x
        // 1, a point of the earlier walk rather than the join spot at 0 or the new packet.
        walk(speeder, 1, 0.6);
        Harness.ticks(1);
        assertTrue(speeder.getLocation().getX() > 1, "a flagged move sets the speeder back to a spot of the walk: " + speeder.getLocation());
    }

    @Test
    void aSteadyClimbInTheAirFlagsTheFlyCheck() throws Exception {
        Player flyer = Harness.join("Flyer", false);
        Harness.ticks(100);
        // One airborne packet first gives the fly check a starting point; zeroing lagTicks
        // afterwards keeps the lag exemption shown in RulesTest from covering the climb.
        move(flyer, 1, 0, 0, false);
        Harness.data(flyer).lagTicks = 0;
        // Eight airborne packets climbing 0.25 each, from y 64.25 to 66.
        move(flyer, 8, 0, 0.25, false);
        assertTrue(flagsOf(flyer, FlyCheck.class) > 0);
    }

    @Test
    void aSpeedEffectRaisesTheGroundLimitByASmallStepALevel() throws Exception {
        Player runner = Harness.join("Runner", false);
        // The Speed effect is put straight into the player's potionEffects map by reflection
        // before the 100 ticks pass.
        Field effects = Player.class.getDeclaredField("potionEffects");
        effects.setAccessible(true);
        ((Map<PotionEffectType, PotionEffect>) effects.get(runner)).put(PotionEffectType.SPEED, new PotionEffect(1));
        Harness.ticks(100);
        PlayerData data = Harness.data(runner);
        data.onGround = true;
        Check speed = Harness.registered(SpeedCheck5.class);
        // Forty-five moves of 0.45 blocks on the ground go straight to the registered SpeedCheck5,
        // bypassing packets; even with the effect's raised limit they must flag.
        for (int move = 0; move < 45; move++) {
            speed.handleObject(new MoveEvent(runner, new PositionSnapshot(0, 64, 0), new PositionSnapshot(0.45, 64, 0), true, false), data);
        }
        assertTrue(flagsOf(runner, SpeedCheck5.class) > 0);
    }

    @Test
    void arrowsShotFasterThanTheBowDrawsFlagTheFastBowCheck() throws Exception {
        Player archer = Harness.join("Archer", false);
        Player steady = Harness.join("Steady", false);
        Harness.ticks(100);
        ProjectileLaunchEvent shot = null;
        // The archer shoots six times one tick apart, keeping the last event in shot; the steady
        // player shoots six times twenty ticks apart and must draw no flag.
        for (int shots = 0; shots < 6; shots++) {
            shot = new ProjectileLaunchEvent(new Arrow(archer, new Vector(0, 0, 3)));
            Harness.fire(shot);
            Harness.ticks(1);
        }
        for (int shots = 0; shots < 6; shots++) {
            Harness.fire(new ProjectileLaunchEvent(new Arrow(steady, new Vector(0, 0, 3))));
            Harness.ticks(20);
        }
        assertTrue(flagsOf(archer, ArrowVelocityCheck.class) > 0);
        assertEquals(0, flagsOf(steady, ArrowVelocityCheck.class));
        // Only the archer's last shot is checked for cancellation.
        assertTrue(shot.isCancelled(), "a flagged shot past the group's threshold is cancelled");
    }

    @Test
    void healthRegainedFasterThanHungerAllowsFlagsTheRegenCheck() throws Exception {
        Player healer = Harness.join("Healer", false);
        Harness.ticks(100);
        // Eight SATIATED regains, one tick apart.
        for (int regain = 0; regain < 8; regain++) {
            Harness.fire(new EntityRegainHealthEvent(healer, EntityRegainHealthEvent.RegainReason.SATIATED));
            Harness.ticks(1);
        }
        assertTrue(flagsOf(healer, RegenCheck.class) > 0);
    }
}
