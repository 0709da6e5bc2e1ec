package unnamed;

import java.util.function.Consumer;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/*
 * Ready-made item behaviours. An item made from a template takes the template's name and
 * click handler; the value given with it is kept in the item's data under the template's name.
 * FILLER: no handler. OPEN: opens the holder's child menu named by the item's value.
 * RETURN: opens the holder's parent menu. NEXT_PAGE / LAST_PAGE: open the next / previous
 * page of the PagedMenu the clicked inventory belongs to.
 */
public enum ItemTemplate {
    FILLER(null),
    OPEN(ItemTemplate::openChild),
    RETURN(ItemTemplate::openParent),
    NEXT_PAGE(ItemTemplate::openNextPage),
    LAST_PAGE(ItemTemplate::openPreviousPage);

    private final Consumer<ClickContext> onClick;

    ItemTemplate(Consumer<ClickContext> onClick) {
        this.onClick = onClick;
    }

    public Consumer<ClickContext> getOnClick() {
        return onClick;
    }

    public String getName() {
        return name();
    }

    // no template prepares its items further
    public Consumer getInitializer() {
        return null;
    }

    public TemplatedItem apply(ItemStack item) {
        return new TemplatedItem(item, -1, this);
    }

    public TemplatedItem apply(ItemStack item, Object value) {
        return new TemplatedItem(item, -1, this, value);
    }

    private static void openChild(ClickContext context) {
        Menu child = context.getHolder().getChild((String) context.getAction().getData().get(OPEN.getName()));
        if (child != null) context.getPlayer().openInventory(child.getInventory());
    }

    private static void openParent(ClickContext context) {
        Menu parent = context.getHolder().getParent();
        if (parent != null) context.getPlayer().openInventory(parent.getInventory());
    }

    private static void openNextPage(ClickContext context) {
        if (!(context.getHolder() instanceof PagedMenu)) return;
        Inventory page = ((PagedMenu) context.getHolder()).nextPage(context.getInventory());
        if (page != null) context.getPlayer().openInventory(page);
    }

    private static void openPreviousPage(ClickContext context) {
        if (!(context.getHolder() instanceof PagedMenu)) return;
        Inventory page = ((PagedMenu) context.getHolder()).previousPage(context.getInventory());
        if (page != null) context.getPlayer().openInventory(page);
    }
}
