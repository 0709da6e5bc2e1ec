package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** J1: start and stop. */
class StartTest {

    @Test
    void enablesWithItsListenersCommandGroupsAndTicks() throws Exception {
        String console = Harness.output(Harness::start);
        Squid plugin = Harness.plugin;

        assertTrue(console.contains("§e") && console.contains("§a"), console);
        assertInstanceOf(ToggleCommand.class, plugin.getCommand("").getExecutor());
        List<Class<?>> groups = plugin.getCheckManager().getChecks().stream().map(Object::getClass).collect(Collectors.toList());
        assertEquals(List.of(AttackRateCheck.class, AuxiliaryCheck.class, CombatCheck.class, MotionCheck.class, MovementCheck2.class,
                StateCheck.class, PacketCheck.class, SecondCombatCheck.class, ValidityCheck.class, TimingCheck.class, UsageCheck.class,
                RateCheck.class, HealingAbility.class, PlayerCheck.class, TimedDashAbility.class), groups);

        int before = plugin.getCounter();
        Harness.ticks(21);
        assertEquals(before + 21, plugin.getCounter());
        assertNotNull(plugin.getBlockBoxManager());

        Harness.server.disablePlugin(plugin);
        assertTrue(plugin.getScheduler().isShutdown());
    }
}
