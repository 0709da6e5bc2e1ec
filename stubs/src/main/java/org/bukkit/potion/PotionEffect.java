// Stand-in for the game server's API (org.bukkit.potion): an effect a player has, at an amplifier (0 = level 1).
package org.bukkit.potion;

public class PotionEffect {
    private final int amplifier;

    public PotionEffect(int amplifier) {
        this.amplifier = amplifier;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
