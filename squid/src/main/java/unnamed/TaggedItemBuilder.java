package unnamed;

import org.bukkit.inventory.ItemStack;

public class TaggedItemBuilder extends ItemBuilder2 {
    private static final String nameKey = "".intern();

    public TaggedItemBuilder(ItemStack item) {
        super(item,nameKey);
    }
}
