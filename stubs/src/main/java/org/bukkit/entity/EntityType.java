// Stand-in for the game server's API (org.bukkit.entity): entity kinds.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARROW, ARMOR_STAND
}
