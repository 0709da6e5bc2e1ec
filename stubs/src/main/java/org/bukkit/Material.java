// Stand-in for the game server's API (org.bukkit): block and item kinds.
package org.bukkit;

public enum Material {
    AIR(false),
    STONE(true),
    GRASS(true),
    WATER(false),
    LADDER(false),
    STAINED_GLASS_PANE(true),
    REDSTONE(false),
    BOW(false),
    COOKED_BEEF(false),
    DIAMOND_AXE(false),
    DIAMOND_BOOTS(false),
    DIAMOND_CHESTPLATE(false),
    DIAMOND_SWORD(false),
    FISHING_ROD(false),
    GOLDEN_APPLE(false),
    IRON_SWORD(false),
    SKULL_ITEM(false),
    WATER_BUCKET(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    /** Whether a block of this kind fills its space. */
    public boolean isSolid() {
        return solid;
    }
}
