package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class PagedMenu extends Menu {

    private BiMap<Integer, Inventory> inventories = HashBiMap.create();

    private PagedMenu(int rows, String title) {
        setRows(rows);
        setTitle(title);
    }

    public static PagedMenu create(int rows, String title) {
        return new PagedMenu(rows, title);
    }

    @Override
    public Inventory buildInventory() {
        List<TaggedItemBuilder> items = getItems().stream().filter(item -> item instanceof TaggedItemBuilder).map(item -> (TaggedItemBuilder) item).collect(Collectors.toList());
        if (items.isEmpty()) {
            new TracedException(texts[3]).printStackTrace();
        }
        int slots = getSize();
        // Number of pages needed to hold every item
        int remainder = getMaxItems() % items.size();
        int nOfInventories;
        if (remainder == 0) {
            nOfInventories = items.size() / getMaxItems();
        } else if (items.size() <= getMaxItems()) {
            nOfInventories = 1;
        } else {
            nOfInventories = Math.round(items.size() / getMaxItems());
        }
        if (nOfInventories * getMaxItems() < items.size()) {
            nOfInventories++;
        }
        int page = 1;
        List<Integer> loaded = new ArrayList<>();
        for (TaggedItemBuilder item : items) {
            Inventory inv = inventories.containsKey(page) ? inventories.get(page) : inventories.put(page, Bukkit.createInventory(this, slots, getTitle().replace(texts[0], page + "").replace(texts[1], nOfInventories + "")));
            inv = inv != null ? inv : inventories.get(page);
            if (nOfInventories == 1) {
                if (!loaded.contains(page)) {
                    decorate(inv);
                    loaded.add(page);
                }
                inv.addItem(item.getItem());
                continue;
            }
            if (!loaded.contains(page)) {
                decorate(inv);
                if (page == 1) {
                    if (nOfInventories > 1) {
                        placeItem(ItemOptions.NEXT_PAGE.getItem(), inv);
                    }
                } else {
                    placeItem(ItemOptions.LAST_PAGE.getItem(), inv);
                    if (page < nOfInventories) {
                        placeItem(ItemOptions.NEXT_PAGE.getItem(), inv);
                    }
                }
                loaded.add(page);
            }
            if (inv.firstEmpty() != -1) {
                inv.addItem(item.getItem());
            } else {
                page++;
                inventories.put(page, Bukkit.createInventory(this, slots, getTitle().replace(texts[4], page + "").replace(texts[2], nOfInventories + "")));
                inv = inventories.get(page);
                if (page == nOfInventories) {
                    decorate(inv);
                    placeItem(ItemOptions.LAST_PAGE.getItem(), inv);
                }
                inv.addItem(item.getItem());
            }
        }
        setInventory(inventories.get(inventories.keySet().stream().findFirst().orElse(1)));
        return inventories.get(1);
    }

    public Inventory nextPage(Inventory current) {
        return inventories.inverse().containsKey(current) ? inventories.get(inventories.inverse().get(current) + 1) : null;
    }

    public Inventory previousPage(Inventory current) {
        return inventories.inverse().containsKey(current) ? inventories.get(inventories.inverse().get(current) - 1) : null;
    }

    private static final String[] texts;

    static {
        // Decodes the obfuscated string table
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char segmentLength = '\t';
        int index = -1;
        boolean secondPart = false;
        while (true) {
            index++;
            decoded[count++] = decode(packed.substring(index, index + segmentLength));
            if ((index += segmentLength) < length) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            length = packed.length();
            segmentLength = '\u0013';
            index = -1;
            secondPart = true;
        }
        texts = decoded;
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 73;
                    break;
                case 4:
                    key = 79;
                    break;
                case 5:
                    key = 3;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
