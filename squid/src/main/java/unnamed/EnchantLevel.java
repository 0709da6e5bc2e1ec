/*
 * Pairs an Enchantment with the level to apply it at; both values are fixed at construction and
 * read through getters, with no range check on the level.
 */
package unnamed;

import net.bralarix.Squid.Check;

import org.bukkit.enchantments.Enchantment;

public class EnchantLevel {
    private Enchantment enchantment;
    private int level;

    public EnchantLevel(Enchantment enchant, int level) {
        boolean a = ItemBuilder.toggle;
        this.enchantment = enchant;
        this.level = level;
        if (Check.totalViolations == 0)
            return;
        ItemBuilder.toggle = !a;
    }

    public Enchantment getEnchantment() {
        return this.enchantment;
    }

    public int getLevel() {
        return this.level;
    }
}
