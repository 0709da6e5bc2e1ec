package net.bralarix.Squid;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import unnamed.ItemBuilder;
import unnamed.ItemTemplate;
import unnamed.TemplatedItem;
import unnamed.MenuBuilder;
import unnamed.SimpleMenu;

 public class StatsMenu {
   public static int flag;
   
   private static final String[] strings;
   
   // Decodes the XOR-encoded string table.
   static {
     String[] decoded = new String[52];
     java.util.Arrays.fill(decoded, "");
     int count = 0;
     String packed = "";
     int packedLength = packed.length();
     char chunkLength = '\u000b';
     int index = -1;
     outer:
     while (true) {
       if (packedLength <= 0) break;
       index++;
       String chunk = packed.substring(index, index + chunkLength);
       int stage = -1;
       while (true) {
         char[] chars = chunk.toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
           int key;
           switch (pos % 7) {
             case 0:
               key = 20;
               break;
             case 1:
               key = 26;
               break;
             case 2:
               key = 70;
               break;
             case 3:
               key = 112;
               break;
             case 4:
               key = 35;
               break;
             case 5:
               key = 37;
               break;
             default:
               key = 99;
               break;
           }
           chars[pos] = (char) (chars[pos] ^ key);
         }
         decoded[count++] = new String(chars).intern();
         index += chunkLength;
         if (stage == 0) {
           if (index >= packedLength)
             break outer;
           chunkLength = packed.charAt(index);
         } else {
           if (index < packedLength) {
             chunkLength = packed.charAt(index);
             continue outer;
           }
           packed = "";
           packedLength = packed.length();
           chunkLength = '\t';
           index = -1;
         }
         index++;
         chunk = packed.substring(index, index + chunkLength);
         stage = 0;
       }
     }
     strings = decoded;
   }
   
   public void open(Player viewer, Player opened) {
     PlayerData data = Squid.getInstance().getDataManager().getPlayerData(opened);
     SimpleMenu mainMenu = SimpleMenu.create(3, strings[35]);
     SimpleMenu firstPage = SimpleMenu.create(3, strings[46]);
     SimpleMenu secondPage = SimpleMenu.create(3, strings[47]);
     SimpleMenu thirdPage = SimpleMenu.create(3, strings[4]);
     MenuBuilder mainBuilder = MenuBuilder.create();
     MenuBuilder firstPageBuilder = MenuBuilder.create();
     MenuBuilder secondPageBuilder = MenuBuilder.create();
     MenuBuilder thirdPageBuilder = MenuBuilder.create();
     mainBuilder.setPattern(1, strings[2]);
     mainBuilder.setPattern(2, strings[29]);
     mainBuilder.setPattern(3, strings[11]);
     firstPageBuilder.setPattern(1, strings[11]);
     firstPageBuilder.setPattern(2, strings[50]);
     firstPageBuilder.setPattern(3, strings[23]);
     secondPageBuilder.setPattern(1, strings[11]);
     secondPageBuilder.setPattern(2, strings[14]);
     secondPageBuilder.setPattern(3, strings[13]);
     thirdPageBuilder.setPattern(1, strings[11]);
     thirdPageBuilder.setPattern(2, strings[7]);
     thirdPageBuilder.setPattern(3, strings[13]);
     mainBuilder.setItem("", (new ItemBuilder(Material.STAINED_GLASS_PANE)).setDisplayName(" ").build());
     firstPageBuilder.setItem("", (new ItemBuilder(Material.STAINED_GLASS_PANE)).setDisplayName(" ").build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.STAINED_GLASS_PANE)).setDisplayName(" ").build());
     thirdPageBuilder.setItem("", (new ItemBuilder(Material.STAINED_GLASS_PANE)).setDisplayName(" ").build());
     mainBuilder.setMenuItem("", ItemTemplate.OPEN.apply((new ItemBuilder(Material.DIAMOND_SWORD)).setDisplayName(strings[15]).build(), strings[45]));
     mainBuilder.setMenuItem("", ItemTemplate.OPEN.apply((new ItemBuilder(Material.DIAMOND_BOOTS)).setDisplayName(strings[20]).build(), strings[24]));
     mainBuilder.setMenuItem("", ItemTemplate.OPEN.apply((new ItemBuilder(Material.SKULL_ITEM)).setDisplayName(strings[36]).build(), strings[38]));
     AbstractCheck axeCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[18]);
     AbstractCheck bowCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[12]);
     AbstractCheck swordCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[16]);
     AbstractCheck ironSwordCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[22]);
     AbstractCheck ladderCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[0]);
     AbstractCheck chestplateCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[21]);
     int savedFlag = flag;
     AbstractCheck beefCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[17]);
     AbstractCheck bootsCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[1]);
     AbstractCheck grassCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[42]);
     AbstractCheck secondSwordCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[39]);
     AbstractCheck bucketCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[5]);
     AbstractCheck redstoneCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[34]);
     AbstractCheck appleCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[44]);
     AbstractCheck secondGrassCheck = Squid.getInstance().getCheckManager().getCheckByName(strings[40]);
     firstPageBuilder.setItem("", (new ItemBuilder(Material.DIAMOND_AXE)).setDisplayName(strings[28]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[6] + (int)data.getValue(axeCheck)))).build());
     firstPageBuilder.setItem("", (new ItemBuilder(Material.BOW)).setDisplayName(strings[30]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(bowCheck)))).build());
     firstPageBuilder.setItem("", (new ItemBuilder(Material.DIAMOND_SWORD)).setDisplayName(strings[9]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(swordCheck)))).build());
     firstPageBuilder.setItem("", (new ItemBuilder(Material.IRON_SWORD)).setDisplayName(strings[3]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(ironSwordCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.LADDER)).setDisplayName(strings[51]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(ladderCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.DIAMOND_CHESTPLATE)).setDisplayName(strings[43]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(chestplateCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.COOKED_BEEF)).setDisplayName(strings[32]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(beefCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.DIAMOND_BOOTS)).setDisplayName(strings[19]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(bootsCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.GRASS)).setDisplayName(strings[48]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(grassCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.DIAMOND_SWORD)).setDisplayName(strings[8]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(secondSwordCheck)))).build());
     secondPageBuilder.setItem("", (new ItemBuilder(Material.WATER_BUCKET)).setDisplayName(strings[27]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(bucketCheck)))).build());
     thirdPageBuilder.setItem("", (new ItemBuilder(Material.REDSTONE)).setDisplayName(strings[25]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(redstoneCheck)))).build());
     thirdPageBuilder.setItem("", (new ItemBuilder(Material.GOLDEN_APPLE)).setDisplayName(strings[33]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(appleCheck)))).build());
     thirdPageBuilder.setItem("", (new ItemBuilder(Material.GRASS)).setDisplayName(strings[41]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', strings[26] + (int)data.getValue(secondGrassCheck)))).build());
     TemplatedItem back = ItemTemplate.RETURN.apply((new ItemBuilder(Material.REDSTONE)).setDisplayName(strings[31]).build());
     back.setSlot(26);
     firstPage.addItem(back);
     secondPage.addItem(back);
     thirdPage.addItem(back);
     firstPageBuilder.render(firstPage);
     secondPageBuilder.render(secondPage);
     thirdPageBuilder.render(thirdPage);
     mainMenu.addChild(strings[37], firstPage);
     mainMenu.addChild(strings[49], secondPage);
     mainMenu.addChild(strings[10], thirdPage);
     mainBuilder.applyTo(mainMenu);
     viewer.openInventory(mainMenu.createInventory());
     if (savedFlag != 0)
       Check.totalViolations++; 
   }

   public void openStatsMenu(Player openFor, Player target) {
     PlayerData pData = Squid.getInstance().getDataManager().getPlayerData(target);
     SimpleMenu mainMenu = SimpleMenu.create(3, menuStrings[16]);
     SimpleMenu combatMenu = SimpleMenu.create(3, menuStrings[32]);
     SimpleMenu movementMenu = SimpleMenu.create(3, menuStrings[31]);
     SimpleMenu miscMenu = SimpleMenu.create(3, menuStrings[21]);
     MenuBuilder mainMenuBuilder = MenuBuilder.create();
     MenuBuilder combatMenuBuilder = MenuBuilder.create();
     MenuBuilder movementMenuBuilder = MenuBuilder.create();
     MenuBuilder miscMenuBuilder = MenuBuilder.create();
     mainMenuBuilder.setRow(1, menuStrings[3]);
     mainMenuBuilder.setRow(2, menuStrings[34]);
     mainMenuBuilder.setRow(3, menuStrings[44]);
     combatMenuBuilder.setRow(1, menuStrings[44]);
     combatMenuBuilder.setRow(2, menuStrings[7]);
     combatMenuBuilder.setRow(3, menuStrings[6]);
     movementMenuBuilder.setRow(1, menuStrings[44]);
     movementMenuBuilder.setRow(2, menuStrings[24]);
     movementMenuBuilder.setRow(3, menuStrings[8]);
     miscMenuBuilder.setRow(1, menuStrings[44]);
     miscMenuBuilder.setRow(2, menuStrings[49]);
     miscMenuBuilder.setRow(3, menuStrings[8]);
     mainMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
     combatMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
     miscMenuBuilder.addItem("", new ItemBuilder(Material.STAINED_GLASS_PANE).setDisplayName(" ").build());
     mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(menuStrings[22]).build(), menuStrings[25]));
     mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayName(menuStrings[12]).build(), menuStrings[10]));
     mainMenuBuilder.addButton("", ItemTemplate.OPEN.apply(new ItemBuilder(Material.SKULL_ITEM).setDisplayName(menuStrings[40]).build(), menuStrings[0]));
     AbstractCheck aimCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[46]);
     AbstractCheck autoBlockCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[48]);
     AbstractCheck extraVelCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[27]);
     AbstractCheck velCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[45]);
     AbstractCheck cancelCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[18]);
     AbstractCheck flyCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[19]);
     AbstractCheck noFallCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[4]);
     AbstractCheck spedCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[29]);
     AbstractCheck tpCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[33]);
     AbstractCheck phaseCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[28]);
     AbstractCheck waterCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[42]);
     AbstractCheck oFallCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[5]);
     AbstractCheck groundCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[50]);
     AbstractCheck spiderCheck = Squid.getInstance().getConfigManager().getCheckByName(menuStrings[14]);
     combatMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_AXE).setDisplayName(menuStrings[11]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[30] + (int) pData.getViolationLevel(aimCheck)))).build());
     combatMenuBuilder.addItem("", new ItemBuilder(Material.BOW).setDisplayName(menuStrings[23]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(autoBlockCheck)))).build());
     combatMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(menuStrings[41]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(extraVelCheck)))).build());
     combatMenuBuilder.addItem("", new ItemBuilder(Material.IRON_SWORD).setDisplayName(menuStrings[51]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(velCheck)))).build());
     int flagValue = flag;
     movementMenuBuilder.addItem("", new ItemBuilder(Material.LADDER).setDisplayName(menuStrings[35]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(cancelCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_CHESTPLATE).setDisplayName(menuStrings[1]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(flyCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.COOKED_BEEF).setDisplayName(menuStrings[36]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(noFallCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayName(menuStrings[13]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(spedCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.GRASS).setDisplayName(menuStrings[15]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(tpCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.DIAMOND_SWORD).setDisplayName(menuStrings[47]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(phaseCheck)))).build());
     movementMenuBuilder.addItem("", new ItemBuilder(Material.WATER_BUCKET).setDisplayName(menuStrings[2]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(waterCheck)))).build());
     miscMenuBuilder.addItem("", new ItemBuilder(Material.REDSTONE).setDisplayName(menuStrings[37]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(oFallCheck)))).build());
     miscMenuBuilder.addItem("", new ItemBuilder(Material.GOLDEN_APPLE).setDisplayName(menuStrings[9]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(groundCheck)))).build());
     miscMenuBuilder.addItem("", new ItemBuilder(Material.GRASS).setDisplayName(menuStrings[20]).setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', menuStrings[26] + (int) pData.getViolationLevel(spiderCheck)))).build());
     TemplatedItem returnItem = ItemTemplate.RETURN.apply(new ItemBuilder(Material.REDSTONE).setDisplayName(menuStrings[17]).build());
     returnItem.setSlot(26);
     combatMenu.addItem(returnItem);
     movementMenu.addItem(returnItem);
     miscMenu.addItem(returnItem);
     combatMenuBuilder.populateInventory(combatMenu);
     movementMenuBuilder.populateInventory(movementMenu);
     miscMenuBuilder.populateInventory(miscMenu);
     mainMenu.addChild(menuStrings[39], combatMenu);
     mainMenu.addChild(menuStrings[43], movementMenu);
     mainMenu.addChild(menuStrings[38], miscMenu);
     mainMenuBuilder.fillMenu(mainMenu);
     openFor.openInventory(mainMenu.createInventory());
     if (flagValue != 0) {
       Check.totalViolations++;
     }
   }
   private static final String[] menuStrings;
   // Decodes the packed strings in two passes; each chunk is preceded by its length and XOR-masked
   static {
     String[] decoded = new String[52];
     java.util.Arrays.fill(decoded, "");
     int index = 0;
     String packed = "";
     int packedLength = "".length(), pos = -1;
     char chunkLength = 6;
     int pass = -1;
     while (true) {
       if (packedLength <= 0) break;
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
     menuStrings = decoded;
   }
 }
