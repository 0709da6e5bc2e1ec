// Stand-in for the game server's API (org.bukkit.enchantments): a kind of enchantment.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
