// Stand-in for the game server's API (org.bukkit): one server with its online players, plug-ins, events, scheduler, bans and console.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<UUID, Player> players = Collections.synchronizedMap(new LinkedHashMap<>());
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final BanList nameBans = new BanList();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final ItemFactory itemFactory = new ItemFactory();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /** Host-facing: a server that becomes the one Bukkit's static calls use (the host holds its world). */
    public Server() {
        Bukkit.setServer(this);
    }

    public Collection<Player> getOnlinePlayers() {
        synchronized (players) {
            return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
        }
    }

    /** The online player with that name (ignoring case), or null. */
    public Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** Host-facing: the player joins (PlayerJoinEvent is fired). */
    public void addPlayer(Player player) {
        players.put(player.getUniqueId(), player);
        player.setOnline(true);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** The player leaves (PlayerQuitEvent is fired); used by kickPlayer and by the host. */
    public void removePlayer(Player player) {
        if (players.remove(player.getUniqueId()) == null) {
            return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    public BanList getBanList(BanList.Type type) {
        return nameBans;
    }

    /** Host-facing: advances one tick, running the scheduler's due tasks. */
    public void tick() {
        scheduler.tick();
    }

    /** Host-facing: reads plugin.yml from the loader, creates its main class and keeps the plug-in (not yet enabled). */
    public JavaPlugin loadPlugin(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("no plugin.yml");
            }
            Map<String, Object> description = new Yaml().load(in);
            Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
            JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
            plugins.add(plugin);
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("could not load plug-in", e);
        }
    }

    /** Host-facing. */
    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    /** Host-facing. */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
    }

    /** Runs the command whose label is the line's first word (split on single spaces); other words are its arguments. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        String label = words[0];
        PluginCommand command = findCommand(label);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand findCommand(String name) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(name);
            if (command != null) {
                return command;
            }
        }
        return null;
    }
}
