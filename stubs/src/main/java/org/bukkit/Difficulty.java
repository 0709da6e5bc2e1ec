// Stand-in for the game server's API (org.bukkit): a world's difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
