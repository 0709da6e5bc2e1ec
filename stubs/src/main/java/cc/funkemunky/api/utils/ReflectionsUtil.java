// Stand-in for the Atlas library (cc.funkemunky.api): block slipperiness and the server's version.
package cc.funkemunky.api.utils;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;

import org.bukkit.block.Block;

public class ReflectionsUtil {

    // How slippery the block is: 0.6 for most blocks, 0.98 for ice, 0.8 for slime (read by name so it
    // holds whichever kinds the server has).
    public static float getFriction(Block block) {
        switch (block.getType().name()) {
            case "ICE":
            case "PACKED_ICE":
            case "FROSTED_ICE":
                return 0.98F;
            case "SLIME_BLOCK":
                return 0.8F;
            default:
                return 0.6F;
        }
    }

    // Whether the server runs 1.9 or later.
    public static boolean isNewVersion() {
        return ProtocolVersion.getGameVersion().isOrAbove(ProtocolVersion.V1_9);
    }

    // Whether the server's version name (e.g. v1_12_R1) contains the given text.
    public static boolean isBukkitVerison(String version) {
        return ProtocolVersion.getGameVersion().getServerVersion().contains(version);
    }
}
