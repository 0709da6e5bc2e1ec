package net.bralarix.Squid;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** The stand-in server with the plug-in loaded from its plugin.yml and enabled, as the host example does. */
class Harness {
    static World world;
    static Server server;
    static Squid plugin;

    static Squid start() {
        world = new World();
        server = new Server();
        plugin = (Squid) server.loadPlugin(Harness.class.getClassLoader());
        server.enablePlugin(plugin);
        plugin.tps = 20.0;
        return plugin;
    }

    static Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0, 64, 0, 0, 0));
        server.addPlayer(player);
        try {
            flush();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return player;
    }

    static PlayerData data(Player player) {
        return plugin.getDataManager().getPlayerData(player);
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        plugin.tps = 20.0;
    }

    /** The sub-check of that type that the check registry holds. */
    static Check registered(Class<? extends Check> type) {
        return plugin.getCheckManager().getChecks().stream().flatMap(group -> group.getChecks().stream())
                .filter(type::isInstance).findFirst().get();
    }

    /** Waits until the plug-in's executors have run what was handed to them. */
    static void flush() throws Exception {
        plugin.executor.submit(() -> { }).get();
        plugin.asyncExecutor.submit(() -> { }).get();
    }

    static void fire(Event event) throws Exception {
        server.getPluginManager().callEvent(event);
        flush();
    }

    /** Records the server events of one type that the plug-in fires. */
    static <T extends Event> List<T> record(Class<T> type) {
        List<T> seen = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(Event event) {
                if (type.isInstance(event)) {
                    seen.add(type.cast(event));
                }
            }
        }, plugin);
        return seen;
    }

    /** What the server printed while the action ran (messages, inventories, packets, kicks). */
    static String output(ThrowingRunnable action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }
}
