// Stand-in for the game server's API (org.bukkit.plugin.java): a plug-in's main class; plugin.yml comes from its class loader,
// config.yml from its data folder (plugins/<name>/ under the working directory), copied there from the plug-in's own.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private FileConfiguration config;
    private Map<String, PluginCommand> commands;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The settings loaded from the data folder's config.yml (the plug-in's own while none is there yet). */
    public FileConfiguration getConfig() {
        if (config == null) {
            Path file = configFile();
            try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                    : getClass().getClassLoader().getResourceAsStream("config.yml")) {
                config = new FileConfiguration(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    /** Copies the config.yml that the plug-in carries to its data folder, unless one is there already. */
    public void saveDefaultConfig() {
        Path file = configFile();
        if (Files.exists(file)) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in != null) {
                Files.createDirectories(file.getParent());
                Files.copy(in, file);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Path configFile() {
        return Path.of("plugins", String.valueOf(description().get("name")), "config.yml");
    }

    /** The command of that name declared in the plug-in's plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        if (commands == null) {
            commands = new LinkedHashMap<>();
            Object declared = description().get("commands");
            if (declared instanceof Map) {
                for (Object key : ((Map<?, ?>) declared).keySet()) {
                    commands.put(String.valueOf(key), new PluginCommand());
                }
            }
        }
        return commands.get(name);
    }

    private Map<?, ?> description() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            Object description = in == null ? null : new Yaml().load(in);
            return description instanceof Map ? (Map<?, ?>) description : Map.of();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
