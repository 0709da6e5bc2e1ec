package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public abstract class ItemBuilder2 implements Cloneable {
	private ItemStack item;
	private boolean hidden = false;
	private int amount;
	private String name;
	private Consumer callback;
	private Map data = new HashMap();
	public static boolean debug = false;
	private static final String validationMessage = "".intern();

	public Map getData() {
		return data;
	}


	public ItemBuilder2(ItemStack item,int count,String name) {
		this.item = item;
		this.amount = count;
		this.name = name;
	}

	public ItemBuilder2(ItemStack item,int count,ItemTemplate itemOptions) {
		this.item = item;
		this.amount = count;
		this.name = itemOptions.getName();
		this.callback = itemOptions.getOnClick();
		if (itemOptions.getInitializer()!=null) {
			itemOptions.getInitializer().accept(this);
		}
	}

	public ItemBuilder2(ItemStack item,int count, ItemTemplate itemOptions,Object itemData) {
		this.item = item;
		this.amount = count;
		this.name = itemOptions.getName();
		this.callback = itemOptions.getOnClick();
		putData(itemOptions.getName(),itemData);
		if (itemOptions.getInitializer()!=null) {
			itemOptions.getInitializer().accept(this);
		}
	}

	public ItemBuilder2(ItemStack item,String name) {
		this.item = item;
		this.amount = -1;
		this.name = name;
	}

	public ItemBuilder2 apply(ItemTemplate options) {
		this.callback = options.getOnClick();
		this.name = options.getName();
		if (options.getInitializer() != null) {
			options.getInitializer().accept(this);
		}
		return this;
	}

	public ItemBuilder2 apply(ItemTemplate options, Object key) {
		this.callback = options.getOnClick();
		this.name = options.getName();
		putData(options.getName(),key);
		if (options.getInitializer() != null) {
			options.getInitializer().accept(this);
		}
		return this;
	}

	public Consumer getCallback() {
		return this.callback;
	}

	public ItemBuilder2 putData(String key,Object data) {
		getData().remove(key);
		getData().put(key,data);
		return this;
	}

	public boolean hasData(String key) {
		return getData().containsKey(key);
	}

	public ItemStack getItem() {
		return item;
	}

	public int getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	public boolean matches(ItemStack stack) {
		boolean returnValue = false;
		boolean skip = false;
		if (ItemBuilder2.debug) {
			skip = true;
		}
		Validate.notNull(stack,validationMessage);
		ItemStack thisItem = getItem();
		if (!skip && thisItem==null) {
			return false;
		}
		boolean matchingStack = thisItem.getType() == stack.getType();
		short durability = thisItem.getDurability();
		if (!skip) {
			durability = thisItem.getDurability()==stack.getDurability() ? (short)1:(short)0;
		}
		short durabilityInt = durability;
		boolean matchingMeta = thisItem.hasItemMeta();
		if (!skip) {
			matchingMeta = matchingMeta == stack.hasItemMeta();
		}
		boolean isMatchingMeta = matchingMeta;
		boolean matchingEnchants = thisItem.getEnchantments().equals(stack.getEnchantments());
		boolean matchingItemMeta = true;
		if (!skip&&isMatchingMeta) {
			matchingItemMeta = Bukkit.getItemFactory().equals(thisItem.getItemMeta(),stack.getItemMeta());
		}
		if (skip) {
			// In this mode only the item's own meta presence decides
			returnValue = isMatchingMeta;
		} else if (matchingStack) {
			if (durabilityInt != 0) {
				if (isMatchingMeta) {
					if (matchingEnchants) {
						if (matchingItemMeta) {
							returnValue = true;
						}
					}
				}
			}
		}
		if (skip) {
			net.bralarix.Squid.Check.totalViolations++;
		}
		return returnValue;
	}

	public ItemBuilder2 setFlag(ItemTag key,boolean value) {
		putData(key.getKey(),value);
		return this;
	}

	public boolean isDummy() {
		if (!hasData(ItemTag.IS_DUMMY.getKey())) {
			return false;
		}
		if (!(boolean)getData().get(ItemTag.IS_DUMMY.getKey())) {
			return false;
		}
		return true;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public ItemBuilder2 setAmount(int amount) {
		this.amount = amount;
		return this;
	}

	public ItemBuilder2 copy() {
		try {
			return (ItemBuilder2)super.clone();
		}catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}

	public void setCallback(Consumer callback) {
		this.callback = callback;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
