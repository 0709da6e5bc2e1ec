// Stand-in for the Atlas library (cc.funkemunky.api): reads a player's effects and equipment.
package cc.funkemunky.api.utils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerUtils {

    public static boolean isGliding(Player player) {
        return player.isGliding();
    }

    // The effect's level (amplifier + 1), 0 when the player does not have it.
    public static int getPotionEffectLevel(Player player, PotionEffectType type) {
        PotionEffect effect = player.getPotionEffect(type);
        return effect == null ? 0 : effect.getAmplifier() + 1;
    }

    // The Depth Strider level of the boots the player wears, 0 without.
    public static int getDepthStriderLevel(Player player) {
        ItemStack boots = player.getInventory().getBoots();
        return boots == null ? 0 : boots.getEnchantments().getOrDefault(Enchantment.DEPTH_STRIDER, 0);
    }
}
