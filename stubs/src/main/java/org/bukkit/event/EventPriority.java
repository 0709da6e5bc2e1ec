// Stand-in for the game server's API (org.bukkit.event): the order handlers run in, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
