// Stand-in for the game server's API (org.bukkit.plugin): a loaded plug-in, as the server's calls know it.
package org.bukkit.plugin;

public interface Plugin {
}
