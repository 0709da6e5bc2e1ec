// Stand-in for the game server's API (org.bukkit.plugin.java): a plug-in's main class; config.yml and plugin.yml come from its class loader.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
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

    public FileConfiguration getConfig() {
        if (config == null) {
            saveDefaultConfig();
        }
        return config;
    }

    /** Loads the config.yml that the plug-in carries (there is no data folder to copy it to). */
    public void saveDefaultConfig() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The command of that name declared in the plug-in's plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        if (commands == null) {
            commands = new LinkedHashMap<>();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
                Map<?, ?> description = in == null ? null : new Yaml().load(in);
                Object declared = description == null ? null : description.get("commands");
                if (declared instanceof Map) {
                    for (Object key : ((Map<?, ?>) declared).keySet()) {
                        commands.put(String.valueOf(key), new PluginCommand(String.valueOf(key)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return commands.get(name);
    }
}
