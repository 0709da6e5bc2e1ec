package net.bralarix.Squid;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import unnamed.ItemBuilder;
import unnamed.ItemTemplate;
import unnamed.MenuBuilder;
import unnamed.SimpleMenu;
import unnamed.TemplatedItem;

public class StatsMenu {
	public static int flag;

    public void openStatsMenu(Player openFor, Player target) {
        PlayerData pData = Squid.getInstance().getCheckManager().getPlayerData(target);
        SimpleMenu mainMenu = SimpleMenu.create(3, strings[16]);
        SimpleMenu combatMenu = SimpleMenu.create(3, strings[32]);
        SimpleMenu movementMenu = SimpleMenu.create(3, strings[31]);
        SimpleMenu miscMenu = SimpleMenu.create(3, strings[21]);
        MenuBuilder mainMenuBuilder = MenuBuilder.create();
        MenuBuilder combatMenuBuilder = MenuBuilder.create();
        MenuBuilder movementMenuBuilder = MenuBuilder.create();
        MenuBuilder miscMenuBuilder = MenuBuilder.create();
        mainMenuBuilder.setRow(1, strings[3]);
        mainMenuBuilder.setRow(2, strings[34]);
        mainMenuBuilder.setRow(3, strings[44]);
        combatMenuBuilder.setRow(1, strings[44]);
        combatMenuBuilder.setRow(2, strings[7]);
        combatMenuBuilder.setRow(3, strings[6]);
        movementMenuBuilder.setRow(1, strings[44]);
        movementMenuBuilder.setRow(2, strings[24]);
        movementMenuBuilder.setRow(3, strings[8]);
        miscMenuBuilder.setRow(1, strings[44]);
        miscMenuBuilder.setRow(2, strings[49]);
        miscMenuBuilder.setRow(3, strings[8]);
        mainMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
        combatMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
        miscMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
        mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(strings[22]).build(), strings[25]));
        mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayName(strings[12]).build(), strings[10]));
        mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.SKULL_ITEM).setDisplayName(strings[40]).build(), strings[0]));
        AbstractCheck aimCheck = Squid.getInstance().getConfigManager().getCheck(strings[46]);
        AbstractCheck autoBlockCheck = Squid.getInstance().getConfigManager().getCheck(strings[48]);
        AbstractCheck extraVelCheck = Squid.getInstance().getConfigManager().getCheck(strings[27]);
        AbstractCheck velCheck = Squid.getInstance().getConfigManager().getCheck(strings[45]);
        AbstractCheck cancelCheck = Squid.getInstance().getConfigManager().getCheck(strings[18]);
        AbstractCheck flyCheck = Squid.getInstance().getConfigManager().getCheck(strings[19]);
        AbstractCheck noFallCheck = Squid.getInstance().getConfigManager().getCheck(strings[4]);
        AbstractCheck spedCheck = Squid.getInstance().getConfigManager().getCheck(strings[29]);
        AbstractCheck tpCheck = Squid.getInstance().getConfigManager().getCheck(strings[33]);
        AbstractCheck phaseCheck = Squid.getInstance().getConfigManager().getCheck(strings[28]);
        AbstractCheck waterCheck = Squid.getInstance().getConfigManager().getCheck(strings[42]);
        AbstractCheck oFallCheck = Squid.getInstance().getConfigManager().getCheck(strings[5]);
        AbstractCheck groundCheck = Squid.getInstance().getConfigManager().getCheck(strings[50]);
        AbstractCheck spiderCheck = Squid.getInstance().getConfigManager().getCheck(strings[14]);
        combatMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_AXE).setDisplayName(strings[11]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[30] + (int) pData.getViolations(aimCheck)))).build());
        combatMenuBuilder.addItem("", new ItemBuilder(Material.BOW).setDisplayName(strings[23]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(autoBlockCheck)))).build());
        combatMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(strings[41]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(extraVelCheck)))).build());
        combatMenuBuilder.addItem("", new ItemBuilder(Material.IRON_SWORD).setDisplayName(strings[51]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(velCheck)))).build());
        int flagValue = flag;
        movementMenuBuilder.addItem("", new ItemBuilder(Material.LADDER).setDisplayName(strings[35]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(cancelCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_CHESTPLATE).setDisplayName(strings[1]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(flyCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.COOKED_BEEF).setDisplayName(strings[36]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(noFallCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayName(strings[13]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(spedCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.GRASS).setDisplayName(strings[15]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(tpCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(strings[47]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(phaseCheck)))).build());
        movementMenuBuilder.addItem("", new ItemBuilder(Material.WATER_BUCKET).setDisplayName(strings[2]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(waterCheck)))).build());
        miscMenuBuilder.addItem("", new ItemBuilder(Material.REDSTONE).setDisplayName(strings[37]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(oFallCheck)))).build());
        miscMenuBuilder.addItem("", new ItemBuilder(Material.GOLDEN_APPLE).setDisplayName(strings[9]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(groundCheck)))).build());
        miscMenuBuilder.addItem("", new ItemBuilder(Material.GRASS).setDisplayName(strings[20]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int) pData.getViolations(spiderCheck)))).build());
        TemplatedItem returnItem = ItemTemplate.RETURN.apply(new ItemBuilder(Material.REDSTONE).setDisplayName(strings[17]).build());
        returnItem.setSlot(26);
        combatMenu.addItem(returnItem);
        movementMenu.addItem(returnItem);
        miscMenu.addItem(returnItem);
        combatMenuBuilder.applyTo(combatMenu);
        movementMenuBuilder.applyTo(movementMenu);
        miscMenuBuilder.applyTo(miscMenu);
        mainMenu.addChild(strings[39], combatMenu);
        mainMenu.addChild(strings[43], movementMenu);
        mainMenu.addChild(strings[38], miscMenu);
        mainMenuBuilder.fillMenu(mainMenu);
        openFor.openInventory(mainMenu.createInventory());
        if (flagValue != 0) {
            Counters.count++;
        }
    }
    private static final String[] strings;
    // Decodes the packed strings in two passes; each chunk is preceded by its length and XOR-masked
    static {
        String[] decoded = new String[52];
        int index = 0;
        String packed = "";
        int packedLength = "".length(), pos = -1;
        char chunkLength = 6;
        int pass = -1;
        while (true) {
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            char[] chars = chunk.toCharArray();
            for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                int key;
                switch (charIndex % 7) {
                    case 0:
                        key = 121;
                        break;
                    case 1:
                        key = 13;
                        break;
                    case 2:
                        key = 10;
                        break;
                    case 3:
                        key = 17;
                        break;
                    case 4:
                        key = 10;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 30;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (pass == 0) {
                break;
            }
            pass = 0;
            packed = "";
            packedLength = "".length();
            chunkLength = 5;
            pos = -1;
        }
        strings = decoded;
    }
}
