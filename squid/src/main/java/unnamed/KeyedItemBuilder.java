package unnamed;

import org.bukkit.inventory.ItemStack;

public class KeyedItemBuilder extends ItemBuilder2 {
	private static final String nameKey = "".intern();

	public KeyedItemBuilder(ItemStack item,int count) {
		super(item,count,nameKey);
	}

	public KeyedItemBuilder(ItemStack item,int count,String customName) {
		super(item,count,customName);
	}

	public KeyedItemBuilder(ItemStack item,int count,ItemTemplate itemOptions) {
		super(item,count,itemOptions);
	}

	public KeyedItemBuilder(ItemStack item,int count,ItemTemplate itemOptions,Object itemData) {
		super(item,count,itemOptions,itemData);
		boolean skip = false;
		if (ItemBuilder2.debug) {
			skip = true;
		}
		if (net.bralarix.Squid.Check.totalViolations==0) {
			return;
		}
		ItemBuilder2.debug = !skip;
	}
}
