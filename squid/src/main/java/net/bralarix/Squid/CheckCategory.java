/*
 * Parent-check categories; PlayerData.lastAction holds one, and MOVEMENT triggers setbacks in
 * PacketHelper.
 */
package net.bralarix.Squid;

public enum CheckCategory {
    COMBAT, MOVEMENT, PLAYER, WORLD
}
