/*
 * Drives the plug-in's violation handling end to end through Harness: arrow launches one tick
 * apart make the fast-bow check flag, and the tests read the recorded server events, the captured
 * console output and the check manager's violations map. The moderator and quiet players are
 * shared by every test, and only the moderator's toggled flag is set, which is what separates the
 * alert receivers here. The last two tests write tallies or lag fields directly and then sleep, so
 * they depend on the plug-in's timed tasks running within those waits.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Flags raising tallies and alerting staff, punishment at a group's limit, and the timed upkeep of tallies and lag allowance. */
class AlertTest {
    /**
     * Both staff players join as ops, so the alert assertions tell them apart only by the toggled
     * flag set in start.
     */
    static Player moderator;
    static Player quiet;

    @BeforeAll
    static void start() {
        Harness.start();
        moderator = Harness.join("Mod", true);
        quiet = Harness.join("Quiet", true);
        Harness.data(moderator).toggled = true;
    }

    /**
     * Each launch is followed by a single tick, so consecutive shots are one tick apart, and each
     * arrow moves 3 blocks along z.
     */
    static void shoot(Player archer, int shots) throws Exception {
        for (int shot = 0; shot < shots; shot++) {
            Harness.fire(new ProjectileLaunchEvent(new Arrow(archer, new Vector(0, 0, 3))));
            Harness.ticks(1);
        }
    }

    @Test
    void fastBowFlagsRaiseTheTallyAndAlertStaffWithAlertsOn() throws Exception {
        Player archer = Harness.join("Archer", false);
        Harness.ticks(100);
        // Recording starts after the 100 ticks, so nothing raised during the join or the wait is
        // in the list.
        List<AlertEvent> alerts = Harness.record(AlertEvent.class);
        // The first registered SecondCombatCheck group, whose tally the fast-bow flags are
        // expected to raise.
        AbstractCheck group = Harness.plugin.getCheckManager().getChecks().stream()
                .filter(g -> g instanceof SecondCombatCheck).findFirst().get();

        String out = Harness.output(() -> shoot(archer, 7));

        assertTrue(Harness.data(archer).getViolationLevel(group) > 1);
        assertTrue(alerts.stream().anyMatch(a -> a.getPlayer() == archer && a.getCheck() instanceof ArrowVelocityCheck));
        // Messages to a player appear in the output prefixed with [to Name], and a clickable part
        // shows as [click: RunCommand, so this proves the moderator got an alert that runs a
        // command when clicked.
        assertTrue(out.contains("[to Mod]") && out.contains("[click: RunCommand"), out);
        assertFalse(out.contains("[to Quiet]"), out);
    }

    @Test
    void noFlagCountsWhileTheServerRunsSlow() throws Exception {
        Player lagger = Harness.join("Lagger", false);
        Harness.ticks(100);
        List<PlayerCheckEvent> flags = Harness.record(PlayerCheckEvent.class);
        for (int shot = 0; shot < 7; shot++) {
            Harness.fire(new ProjectileLaunchEvent(new Arrow(lagger, new Vector(0, 0, 3))));
            // server.tick is called directly because Harness.ticks sets tps back to 20 after
            // ticking; setting tps to 5.0 after each tick means every following shot arrives while
            // the plug-in reads a slow server.
            Harness.server.tick();
            Harness.plugin.tps = 5.0;
        }
        assertTrue(flags.isEmpty());
        // The player must have no entry in the map at all, not merely a zero tally.
        assertFalse(Harness.plugin.getCheckManager().violations.containsKey(lagger.getUniqueId()));
    }

    @Test
    void aTallyAtItsGroupLimitPunishesWithTheConfiguredCommandAndIsCleared() throws Exception {
        // The plug-in's configuration is swapped for a one-line one through JavaPlugin's private
        // config field, and the finally block restores the loaded one because the plug-in is
        // shared with the other tests in this class.
        Field config = JavaPlugin.class.getDeclaredField("config");
        config.setAccessible(true);
        FileConfiguration original = Harness.plugin.getConfig();
        config.set(Harness.plugin, new FileConfiguration(new ByteArrayInputStream("'': true".getBytes())));
        try {
            Player cheater = Harness.join("Cheater", false);
            Harness.ticks(100);
            List<FlagEvent> punished = Harness.record(FlagEvent.class);
            // Eight shots, one more than the alert test fires, with the console output captured to
            // see the punishment command run.
            String console = Harness.output(() -> shoot(cheater, 8));
            assertTrue(punished.stream().anyMatch(p -> p.getPlayer() == cheater));
            // Unknown command in the output shows that the configured command was dispatched to
            // the server, which did not recognise it.
            assertTrue(console.contains("Unknown command"), "the configured command reaches the server from the console: " + console);
            // The punishing flag is back to false once the punishment has run.
            assertFalse(Harness.data(cheater).punishing);
        } finally {
            config.set(Harness.plugin, original);
        }
    }

    @Test
    void resettingOneSubCheckKeepsTheOthersAndLowersTheTotal() {
        AbstractCheck group = new AbstractCheck("tally", CheckCategory.PLAYER, true, true, false, false, 40, 40) { };
        Check first = new RecordingCheck(group, true), second = new RecordingCheck(group, true);
        ViolationTracker tally = new ViolationTracker(group);
        DamageAccumulator accumulator = new DamageAccumulator(group);
        // Worked numbers: the tally and the accumulator each hold 2 for first and 3 for second, a
        // total of 5; removing first leaves second at 3 and the total at 3, so the total drops by
        // exactly the removed share.
        tally.addValue(first, 2f);
        tally.addValue(second, 3f);
        accumulator.add(first, 2f);
        accumulator.add(second, 3f);
        tally.resetIfPresent(first);
        accumulator.clearDamage(first);
        assertEquals(3f, tally.getValue(second));
        assertEquals(3f, tally.getTotal());
        assertEquals(3f, accumulator.getDamage(second));
        assertEquals(3f, accumulator.getTotal());
    }

    @Test
    void aGroupWithAResetPeriodClearsItsTallies() throws Exception {
        Player player = Harness.join("Reset", false);
        // The resetting group differs from the keeping group only in the extra 100L argument.
        AbstractCheck resetting = new AbstractCheck("resetting", CheckCategory.PLAYER, true, true, false, false, 40, 100L, 40) { };
        AbstractCheck keeping = new AbstractCheck("keeping", CheckCategory.PLAYER, true, true, false, false, 40, 40) { };
        // An ArrayList, so trackers can be removed from it; a List.of list would throw on removal.
        List<ViolationTracker> tallies = new ArrayList<>(List.of(new ViolationTracker(resetting), new ViolationTracker(keeping)));
        Harness.plugin.getCheckManager().violations.put(player.getUniqueId(), tallies);
        // The 350 ms wait gives the plug-in's timed task time to drop the resetting group's
        // tracker; the list stays in the map with one tracker left.
        Thread.sleep(350L);
        List<ViolationTracker> left = Harness.plugin.getCheckManager().violations.get(player.getUniqueId());
        assertEquals(1, left.size());
        assertEquals("keeping", left.get(0).getOwner().getName());
    }

    @Test
    void theDecayBringsTheLagAllowanceBack() throws Exception {
        PlayerData data = Harness.data(quiet);
        // A lag score of 400 must pull the allowance below 81 within 200 ms.
        data.lagScore = 400f;
        Thread.sleep(200L);
        assertTrue(data.lagAllowance < 81f, "allowance " + data.lagAllowance);
        // With the score dropped to 0.3, the allowance must climb back to exactly 100 within 600
        // ms, so the recovery stops at 100 rather than passing it.
        data.lagScore = 0.3f;
        Thread.sleep(600L);
        assertEquals(100f, data.lagAllowance);
    }
}
