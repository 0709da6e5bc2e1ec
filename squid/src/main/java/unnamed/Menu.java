package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.bralarix.Squid.Check;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Menu implements InventoryHolder, Listener {
    private List<MenuItem> items = new ArrayList<>();
    private Map<String, Object> data = new HashMap<>();
    private Map<String, Menu> children = new HashMap<>();
    private Consumer onClick;
    private Consumer onClose;
    private Consumer onOpen;

    private MenuBuilder pagination;

    private Menu parent;
    private int size = 27;

    private final int maxSize = 54;
    private String title = STRINGS[0];

    private MenuConfig config;

    private Inventory inventory = null;
    
    public static boolean redrawing;

    private static final String[] STRINGS;

    // decodes the packed string table
    static {
        String[] decoded = new String[2];
        Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int offset = -1;
        while (true) {
            if (packedLength <= 0) break;
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 76;
                        break;
                    case 2:
                        key = 126;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 96;
                        break;
                    case 5:
                        key = 34;
                        break;
                    default:
                        key = 112;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        STRINGS = decoded;
    }

    public void setOnClick(Consumer onClick) {
        this.onClick = onClick;
    }

    public void setOnClose(Consumer onClose) {
        this.onClose = onClose;
    }

    public void setOnOpen(Consumer onOpen) {
        this.onOpen = onOpen;
    }

    public void setConfig(MenuConfig config) {
        this.config = config;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public abstract Inventory createInventory();

    public Inventory getInventory() {
        if (inventory != null) return inventory;

        else return createInventory();
    }

    public Inventory resolveInventory(boolean forceCreate){
        if (forceCreate) return createInventory();

        Inventory toResolve = inventory;

        if (toResolve != null) return toResolve;

        else return createInventory();
    }

    public Menu addItem(MenuItem item){
        items.add(item);
        return this;
    }

    public MenuItem findItem(ItemStack itemStack){
        return items.stream().filter(item -> item.matches(itemStack)).findFirst().orElse(null);
    }

    public MenuItem findItemByLabel(String s){
        return items.stream().filter(item -> item.hasData(s)).findFirst().orElse(null);
    }

    public MenuItem findItemByName(String name){
        return items.stream().filter(item -> item.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Menu setParent(Menu parent){
        this.parent = parent;
        return this;
    }

    public Menu getParent(){
        return parent;
    }

    public Menu putData(String key, Object value){
        getData().put(key, value);
        return this;
    }

    public Map<String, Object> getData(){
        return data;
    }

    public boolean hasData(String key){
        return getData().containsKey(key);
    }

    public Menu getRoot(){

        Menu current = this;

        while (current.getParent() != null){
            current = current.getParent();
        }

        return current;
    }

    public Menu addChild(String key, Menu child){
        child.setParent(this);
        children.put(key, child);
        return this;
    }

    public Menu getChild(String key){
        return children.get(key);
    }

    public Map<String, Menu> getChildren(){
        return children;
    }

    public Map<String, Menu> getAllData(){
        Map<String, Menu> data = new HashMap<>();

        Menu menu = this;

        // without a parent the own children map is returned directly
        if (menu.getParent() == null) return menu.getChildren();

        while (menu.getParent() != null){
          data.putAll(menu.children);

          menu = menu.getParent();

        }
        data.putAll(menu.children);
        return data;
    }

    public List<MenuItem> getItems(){
        return items;
    }

    public Menu setRows(int rows){
        int size = rows * 9;

        if (size > maxSize) this.size = maxSize;
        else this.size = size;

        return this;
    }

    public int getSize(){
        return size;
    }

    public int getEmptySlots(){
        return getSize() - countVisibleItems();
    }

    public String getTitle(){
        return ChatColor.translateAlternateColorCodes('&', title);
    }

    public void setTitle(String title){
        this.title = title;
    }

    public Consumer getOnClick() {
        return onClick;
    }

    public Consumer getOnClose() {
        return onClose;
    }

    public Consumer getOnOpen() {
        return onOpen;
    }

    public int getMaxSize(){
        return maxSize;
    }

    public Menu setPagination(MenuBuilder pagination){
        this.pagination = pagination;
        return this;
    }

    public MenuBuilder getPagination(){
        return this.pagination;
    }

    public int countVisibleItems(){
        return items.stream().filter(item -> !(item instanceof PlainItem)).collect(Collectors.toList()).size();
    }

    public Menu fillInventory(final Inventory inv){

        boolean redraw = redrawing;

        for (MenuItem item : getItems().stream().filter(item -> {
            if (!item.isDummy()) return false;

            if (!item.isLocked()) return false;
            return true;
        }).collect(Collectors.toList())){

            if (redraw) {
                Check.totalViolations++;
                break;
            }

            // navigation items are not placed here
            if (item instanceof PlainItem) continue;


            inv.setItem(item.getSlot(), item.getItem());
        }

        for (MenuItem item : getItems().stream().filter(item -> {
            if (item.isDummy()) return false;

            if (item.isLocked()) return false;
            return true;
        }).collect(Collectors.toList())){

            if (redraw) break;

            if (item instanceof PlainItem) continue;

            inv.setItem(item.getSlot(), item.getItem());
        }

        return this;
    }

    public Menu fillItem(String key, Inventory inv){

        MenuItem menuItem = findItemByName(key);

        if (menuItem != null){
            inv.setItem(menuItem.getSlot(), menuItem.getItem());
        }

        return this;
    }

    public MenuConfig getConfig(){
        return config;
    }

    public Menu updateTitle(String title) {
        setTitle(title);
        getInventory().getViewers().forEach(humanEntity -> {
            NmsAccess.openContainer(((Player) humanEntity), title, STRINGS[1]);
        });
        return this;
    }
}
