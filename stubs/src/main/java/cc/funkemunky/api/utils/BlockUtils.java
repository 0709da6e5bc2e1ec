// Stand-in for the Atlas library (cc.funkemunky.api): block kinds.
package cc.funkemunky.api.utils;

import org.bukkit.block.Block;

public class BlockUtils {

    // Water or lava, still or flowing (read by name so it holds whichever kinds the server has).
    public static boolean isLiquid(Block block) {
        switch (block.getType().name()) {
            case "WATER":
            case "STATIONARY_WATER":
            case "LAVA":
            case "STATIONARY_LAVA":
                return true;
            default:
                return false;
        }
    }
}
