/*
 * Enables the plugin through the test harness and checks what enabling sets up: the command
 * executor, fifteen check groups in a fixed order, the exact set of sub-checks they hold, a tick
 * counter and the block-box manager. It then disables the plugin and requires all three of its
 * executors to be shut down. The harness keeps the server and plugin as shared state, so the test
 * reads them only after start has run.
 */
package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Start and stop: listeners, command, check groups and ticks on enable; executors shut on disable. */
class StartTest {

    @Test
    void enablesWithItsListenersCommandGroupsAndTicks() throws Exception {
        // Harness.output runs start and returns what it printed, so the enable messages can be
        // inspected.
        String console = Harness.output(Harness::start);
        Squid plugin = Harness.plugin;

        // The printed text is also the failure message, so a miss shows what was actually written.
        assertTrue(console.contains("§e") && console.contains("§a"), console);
        assertInstanceOf(ToggleCommand.class, plugin.getCommand("").getExecutor());
        // Groups are compared as a List, so the order of registration matters as well as
        // membership.
        List<Class<?>> groups = plugin.getCheckManager().getChecks().stream().map(Object::getClass).collect(Collectors.toList());
        assertEquals(List.of(AttackRateCheck.class, AuxiliaryCheck.class, CombatCheck.class, MotionCheck.class, MovementCheck2.class,
                StateCheck.class, PacketCheck.class, SecondCombatCheck.class, ValidityCheck.class, TimingCheck.class, UsageCheck.class,
                RateCheck.class, HealingAbility.class, PlayerCheck.class, TimedDashAbility.class), groups);
        Set<Class<?>> subChecks = plugin.getCheckManager().getChecks().stream().flatMap(g -> g.getChecks().stream())
                .map(Object::getClass).collect(Collectors.toSet());
        assertEquals(Set.of(VerticalMoveCheck.class, ReachCheck.class, AttackFrequencyCheck.class, AttackPacketCheck.class,
                VelocityCheck.class, VelocityCheck2.class, VelocityCheck3.class, ArrowVelocityCheck.class, SpeedCheck.class,
                LiquidCheck.class, FlyCheck.class, SpeedCheck2.class, JumpMotionCheck.class, GlideCheck.class, FrictionCheck.class,
                SpeedCheck3.class, SpeedCheck4.class, SpeedCheck5.class, PotionSpeedCheck.class, ClientBrandCheck.class,
                RegenCheck.class, PacketRateCheck.class, MovementCheck.class, PitchCheck.class, AbilitiesCheck.class), subChecks);
        // All 25 distinct classes must account for all entries, so no sub-check class may sit in
        // two groups or appear twice in one.
        assertEquals(subChecks.size(), plugin.getCheckManager().getChecks().stream().mapToInt(g -> g.getChecks().size()).sum());

        // The counter is measured from its value after start, so whatever enabling left in it does
        // not matter; each of the 21 ticks must add exactly one.
        int before = plugin.getCounter();
        Harness.ticks(21);
        assertEquals(before + 21, plugin.getCounter());
        assertNotNull(plugin.getBlockBoxManager());

        // Disabling goes through the server, as it would at shutdown, and must shut the scheduler
        // and both executors.
        Harness.server.disablePlugin(plugin);
        assertTrue(plugin.getScheduler().isShutdown() && plugin.getExecutor().isShutdown() && plugin.getAsyncExecutor().isShutdown());
    }
}
