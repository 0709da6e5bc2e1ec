package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

/*
 * Menu that spreads its navigation items across several 'pages' by creating a new
 * inventory for each page and populating it with items. The inventories and pages are
 * kept in a bi-directional map, so an inventory can be fetched by its page and a page
 * by its inventory. Next/last page items are added to the pages automatically.
 */
public class PagedMenu extends Menu {
    
    private BiMap<Integer, Inventory> pages = HashBiMap.create();
    
    private static final String[] texts;

    static {
        String[] decoded = new String[5];
        Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char partLength = '\u000b';
        int position = -1;
        outer: while (true) {
            if (dataLength == 0) { texts = decoded; break; }
            position++;
            String part = data.substring(position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 125;
                            break;
                        case 1:
                            key = 98;
                            break;
                        case 2:
                            key = 102;
                            break;
                        case 3:
                            key = 119;
                            break;
                        case 4:
                            key = 37;
                            break;
                        case 5:
                            key = 47;
                            break;
                        default:
                            key = 16;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ key);
                }
                String text = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = text;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            break;
                        }
                        texts = decoded;
                        break outer;
                    default:
                        decoded[count++] = text;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = ""
                                .length();
                        partLength = '\u000b';
                        position = -1;
                        break;
                }
                position++;
                part = data.substring(position, position + partLength);
                stage = 0;
            }
        }
    }
    
    private PagedMenu(int rows, String title) {
        super();
        setRows(rows);
        setTitle(title);
    }
    
    public static PagedMenu create(int rows, String title) {
        return new PagedMenu(rows, title);
    }
    
    @Override
    public Inventory createInventory() {
        
        //Fetching the items that are NavigationItems.
         List<PlainItem> navigationItems = getItems().stream().filter(item -> item instanceof PlainItem).map(item -> (PlainItem) item).collect(Collectors.toList());
         int maxSlots = 0, maxPages = 0;
         
         if(navigationItems.isEmpty()) {
             try {
                 throw new TracedException(texts[4]);
             } catch (TracedException e) {
                 e.printStackTrace();
             }
         }
         maxSlots = getSize();
         
         //Applying a formula to determine the how many pages
         int remainder = navigationItems.size() % getEmptySlots();
         
         if(remainder == 0) {
             maxPages = navigationItems.size() / getEmptySlots();
         }
         
         else if(navigationItems.size() > getEmptySlots()) {
             maxPages = Math.round(navigationItems.size() / getEmptySlots());
         } else {
             maxPages = 1;
         }
      
         if(maxPages * getEmptySlots() < navigationItems.size()) {
             maxPages += 1;
         }
         
         int index = 1;
         
         
         List<Integer> filledPages = new ArrayList<>();
         for(PlainItem item : navigationItems) {
             
             //Creating an inventory if the page (index) isn't registered.
             if(!pages.containsKey(index)) {
                 String title = getTitle();
             
                 Inventory inventory = Bukkit.createInventory(this, maxSlots, title.replace(texts[2], "" + index).replace(texts[3], "" + maxPages));
                 pages.put(index, inventory);
             }
             
             Inventory inventory = pages.get(index);
             
             if(inventory == null) {
                 inventory = pages.get(index);
             }
             
             if(maxPages == 1) {
                 if(!filledPages.contains(index)) {
                            fillInventory(inventory);
                            filledPages.add(index);
                 }
                 inventory.addItem(item.getItem());
                 continue;
             }
             
             //Filling a page the first time it gets an item.
             if(!filledPages.contains(index)) {
                 fillInventory(inventory);
                 if(index == 1) {
                     if(maxPages > 1) {
                         fillItem(ItemTemplate.NEXT_PAGE.getName(), inventory);
                     }
                 } else {
                     fillItem(ItemTemplate.LAST_PAGE.getName(), inventory);
                 
                     if(index < maxPages) {
                         fillItem(ItemTemplate.NEXT_PAGE.getName(), inventory);
                     }
                 }
                 filledPages.add(index);
             }
             
             int firstEmpty = inventory.firstEmpty();
             
            //Moving on to a new page when the current one is full.
            if(firstEmpty == -1) {
                index += 1;
                pages.put(index, Bukkit.createInventory(this, maxSlots, getTitle().replace(texts[1], "" + index).replace(texts[0], "" + maxPages)));
                inventory = pages.get(index);
                
                if(index == maxPages) {
                    fillInventory(inventory);
                    fillItem(ItemTemplate.LAST_PAGE.getName(), inventory);
               }
            }
            
            inventory.addItem(item.getItem());
         }
       
         setInventory(pages.get(pages.keySet().stream().findFirst().orElse(1)));
         return pages.get(1);
    }
    
    /*
     * Returns the inventory of the page after the given inventory's page,
     * or null if the inventory isn't a page of this menu.
     */
    public Inventory nextPage(Inventory inventory) {
        if(pages.inverse().containsKey(inventory)) {
            return pages.get(pages.inverse().get(inventory) + 1);
        }
        
        return null;
    }
    
    /*
     * Returns the inventory of the page before the given inventory's page,
     * or null if the inventory isn't a page of this menu.
     */
    public Inventory previousPage(Inventory inventory) {
        if(pages.inverse().containsKey(inventory)) {
            return pages.get(pages.inverse().get(inventory) - 1);
        }
        
        return null;
    }

    public Inventory buildInventory() {
        List<PlainItem> items = getItems().stream().filter(item -> item instanceof PlainItem).map(item -> (PlainItem) item).collect(Collectors.toList());
        if (items.isEmpty()) {
            new TracedException(pageTexts[3]).printStackTrace();
        }
        int slots = getSize();
        // Number of pages needed to hold every item
        int remainder = items.size() % getEmptySlots();
        int nOfInventories;
        if (remainder == 0) {
            nOfInventories = items.size() / getEmptySlots();
        } else if (items.size() <= getEmptySlots()) {
            nOfInventories = 1;
        } else {
            nOfInventories = Math.round(items.size() / getEmptySlots());
        }
        if (nOfInventories * getEmptySlots() < items.size()) {
            nOfInventories++;
        }
        int page = 1;
        List<Integer> loaded = new ArrayList<>();
        for (PlainItem item : items) {
            Inventory inv = pages.containsKey(page) ? pages.get(page) : pages.put(page, Bukkit.createInventory(this, slots, getTitle().replace(pageTexts[0], page + "").replace(pageTexts[1], nOfInventories + "")));
            inv = inv != null ? inv : pages.get(page);
            if (nOfInventories == 1) {
                if (!loaded.contains(page)) {
                    fillInventory(inv);
                    loaded.add(page);
                }
                inv.addItem(item.getItem());
                continue;
            }
            if (!loaded.contains(page)) {
                fillInventory(inv);
                if (page == 1) {
                    if (nOfInventories > 1) {
                        fillItem(ItemTemplate.NEXT_PAGE.getName(), inv);
                    }
                } else {
                    fillItem(ItemTemplate.LAST_PAGE.getName(), inv);
                    if (page < nOfInventories) {
                        fillItem(ItemTemplate.NEXT_PAGE.getName(), inv);
                    }
                }
                loaded.add(page);
            }
            if (inv.firstEmpty() != -1) {
                inv.addItem(item.getItem());
            } else {
                page++;
                pages.put(page, Bukkit.createInventory(this, slots, getTitle().replace(pageTexts[4], page + "").replace(pageTexts[2], nOfInventories + "")));
                inv = pages.get(page);
                if (page == nOfInventories) {
                    fillInventory(inv);
                    fillItem(ItemTemplate.LAST_PAGE.getName(), inv);
                }
                inv.addItem(item.getItem());
            }
        }
        setInventory(pages.get(pages.keySet().stream().findFirst().orElse(1)));
        return pages.get(1);
    }

    private static final String[] pageTexts;

    static {
        // Decodes the obfuscated string table
        String[] decoded = new String[5];
        Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int length = packed.length();
        char segmentLength = '\t';
        int index = -1;
        boolean secondPart = false;
        while (true) {
            if (length <= 0) break;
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
        pageTexts = decoded;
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
