package net.bralarix.Squid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Movement, combat and player checks flagging through the registry as the plug-in joins it. */
class ChecksTest {
    static List<PlayerCheckEvent> flags;

    @BeforeAll
    static void start() {
        Harness.start();
        flags = Harness.record(PlayerCheckEvent.class);
    }

    static long flagsOf(Player player, Class<? extends Check> type) {
        return flags.stream().filter(f -> f.getPlayer() == player && type.isInstance(f.getData())).count();
    }

    /** Walks on the ground, turning a little each packet, step blocks a packet. */
    static void walk(Player player, int packets, double step) throws Exception {
        PlayerData data = Harness.data(player);
        for (int i = 1; i <= packets; i++) {
            PacketHelper.process(new WrappedInFlyingPacket(Map.of("x", i * step, "y", 64.0, "z", 0.0, "yaw", (float) i, "pitch", 0f,
                    "ground", true), player), data);
        }
        Harness.flush();
    }

    @Test
    void movesOverTheLimitFlagAMovementCheckAndMovesWithinItDoNot() throws Exception {
        Player walker = Harness.join("Walker", false);
        Player speeder = Harness.join("Speeder", false);
        Harness.ticks(100);

        walk(walker, 60, 0.1);
        walk(speeder, 60, 0.6);

        assertEquals(0, flags.stream().filter(f -> f.getPlayer() == walker).count(), flags.toString());
        assertTrue(flags.stream().anyMatch(f -> f.getPlayer() == speeder
                && f.getData().getConfig().getCategory() == CheckCategory.MOVEMENT), flags.stream().map(f -> f.getData().getClass().getSimpleName()).toList().toString());
    }

    @Test
    void arrowsShotFasterThanTheBowDrawsFlagTheFastBowCheck() throws Exception {
        Player archer = Harness.join("Archer", false);
        Player steady = Harness.join("Steady", false);
        Harness.ticks(100);
        for (int shot = 0; shot < 6; shot++) {
            Harness.fire(new ProjectileLaunchEvent(new Arrow(archer, new Vector(0, 0, 3))));
            Harness.ticks(1);
        }
        for (int shot = 0; shot < 6; shot++) {
            Harness.fire(new ProjectileLaunchEvent(new Arrow(steady, new Vector(0, 0, 3))));
            Harness.ticks(20);
        }
        assertTrue(flagsOf(archer, ArrowVelocityCheck.class) > 0);
        assertEquals(0, flagsOf(steady, ArrowVelocityCheck.class));
    }

    @Test
    void healthRegainedFasterThanHungerAllowsFlagsTheRegenCheck() throws Exception {
        Player healer = Harness.join("Healer", false);
        Harness.ticks(100);
        for (int regain = 0; regain < 8; regain++) {
            Harness.fire(new EntityRegainHealthEvent(healer, EntityRegainHealthEvent.RegainReason.SATIATED));
            Harness.ticks(1);
        }
        assertTrue(flagsOf(healer, RegenCheck.class) > 0);
    }
}
