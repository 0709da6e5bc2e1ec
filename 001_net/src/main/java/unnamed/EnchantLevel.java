package unnamed;

import net.bralarix.Squid.Check;

import org.bukkit.enchantments.Enchantment;

public class EnchantLevel {
    private Enchantment enchantment;
    private int level;

    public EnchantLevel(Enchantment enchant, int level) {
        boolean a = ItemBuilder.guard;
        this.enchantment = enchant;
        this.level = level;
        if (Check.counter == 0)
            return;
        ItemBuilder.guard = !a;
    }

    public Enchantment getEnchantment() {
        return this.enchantment;
    }

    public int getLevel() {
        return this.level;
    }
}
