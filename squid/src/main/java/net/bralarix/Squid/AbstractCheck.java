/*
 * Groups Check sub-checks under one named, categorized parent that can also act as a Bukkit
 * listener, and turns a player's sub-check level into a punishment. Sub-checks join through
 * addCheck or addWrapper. Each compares the server's protocol version with a check's minimum or
 * maximum version, and a check outside that range is printed to the console instead of being
 * added. punish and runCheck test config, player state and the sub-check's level against maxRange,
 * then fire a FlagEvent. After that they run a configured console command or ban and kick,
 * broadcast alert lines and drop the player's violation entries. Config keys and message texts
 * come by index from two static tables, STRINGS and strings, filled in static initializers.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.Color;
import cc.funkemunky.api.utils.MiscUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

@Getter
@Setter
public abstract class AbstractCheck implements Listener {
    /**
     * Static switch shared by every parent check and read only by runCheck: while true, runCheck
     * fires its FlagEvent and returns at once, with no command, ban, alert or violation removal.
     */
    public static boolean shortCircuit;
    /**
     * Overwritten by each constructor, so getInstance returns whichever parent check was built
     * last, not one per subclass.
     */
    private static AbstractCheck instance;

    private String name;
    private CheckCategory category;
    private boolean enabled;
    private boolean silent;
    /**
     * maxRange is the sub-check level at which punish and runCheck act (level >= maxRange);
     * threshold is also read and written as getMaxVl and setMaxVl.
     */
    private int threshold, maxRange;
    private long lastTime = 0;
    private boolean logViolations;
    /**
     * punish needs this true unless forceFlag is set, and runCheck returns when it is false,
     * reading it through isPunishable.
     */
    private boolean exemptable;
    private String description;
    /**
     * Decides whether setEnabled touches Bukkit listener registration at all.
     */
    private boolean listening;
    /**
     * Each constructor creates a CopyOnWriteArrayList, so lookups stream over a snapshot even
     * while sub-checks are being added; setWrappers can swap in any other list.
     */
    private List<Check> checks;
    /**
     * Seventeen-slot table filled by the first static initializer and read by addWrapper and
     * runCheck.
     */
    private static final String[] STRINGS;

    // XOR-decodes the string table
    static {
        // Prefilling every slot means an index the loop never reaches still holds a non-null
        // string.
        String[] decoded = new String[17];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk; every later chunk length is the character that follows the
        // previous chunk in packed.
        char chunkLength = '\u001b';
        int offset = -1;
        outer: while (true) {
            // With no packed characters the prefilled table is published as it stands and the loop
            // ends.
            if (packedLength == 0) { STRINGS = decoded; break; }
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int key;
                    // Keys repeat every seven characters: position 9 uses the same key as position
                    // 2, since 9 % 7 is 2.
                    switch (pos % 7) {
                        case 0:
                            key = 79;
                            break;
                        case 1:
                            key = 60;
                            break;
                        case 2:
                            key = 22;
                            break;
                        case 3:
                            key = 119;
                            break;
                        case 4:
                            key = 105;
                            break;
                        case 5:
                            key = 100;
                            break;
                        default:
                            key = 124;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                String value = new String(chars).intern();
                // pass is -1 while the first block is read, so the default branch runs; 0 marks
                // the second block, whose last chunk ends the whole loop.
                switch (pass) {
                    case 0:
                        decoded[index++] = value;
                        // Skipping the chunk lands on the next length character; reaching the end
                        // of packed publishes the table.
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        STRINGS = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        // First block exhausted: load the second block and set offset to -1 so the
                        // increment below points at its first chunk.
                        packed = "";
                        packedLength = ""
                                .length();
                        chunkLength = '!';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    /**
     * threshold comes last in the argument list, after maxRange. Both string tables are filled by
     * the static initializers before any constructor body runs.
     */
    public AbstractCheck(String name, CheckCategory category, boolean enabled, boolean exemptable, boolean silent, boolean listening, int maxRange, int threshold){
        this.name = name;
        this.category = category;
        this.enabled = enabled;
        this.exemptable = exemptable;
        this.silent = silent;
        this.threshold = threshold;
        this.listening = listening;
        this.maxRange = maxRange;
        // A fresh list per parent, so sub-checks are never shared between parents.
        this.checks = new CopyOnWriteArrayList();
        instance = this;
        // Read once here, so later config changes do not reach this instance.
        logViolations = Squid.getInstance().getConfig().getBoolean(strings[8]);
    }

    /**
     * Also schedules a repeating task on the plugin's scheduler, first after 1 ms and then every
     * reset milliseconds, that removes this check's trackers from every player; with reset 60000
     * they are cleared once a minute.
     */
    public AbstractCheck(String name, CheckCategory category, boolean enabled, boolean exemptable, boolean silent, boolean listening, int maxRange, long reset, int threshold){
        this.name = name;
        this.category = category;
        this.enabled = enabled;
        this.exemptable = exemptable;
        this.silent = silent;
        this.threshold = threshold;
        this.maxRange = maxRange;
        this.listening = listening;
        this.checks = new CopyOnWriteArrayList();
        instance = this;
        Squid.getInstance().scheduler.scheduleAtFixedRate(() -> {
            Squid.getInstance().mainProfiler.start(strings[2] + name);
            for (PlayerData playerData : Squid.getInstance().getDataManager().getPlayers()) {
                // getOrDefault gives a new empty list for a player with no entry; the size test
                // then skips it, so no empty entry is put into the map.
                List<ViolationTracker> violations =  Squid.getInstance().getCheckManager().violations.getOrDefault(playerData.player.getUniqueId(), Lists.newArrayList());
                if(violations.size() > 0) {
                    // Streaming over a copy lets matching trackers be removed from violations
                    // without altering the list being streamed; a tracker matches when its owner's
                    // name equals this check's name.
                    Lists.newArrayList(violations).stream().filter(playerViolation -> playerViolation.getOwner().getName().equals(getName())).forEach(playerViolation -> {
                        violations.remove(playerViolation);
                    });
                    Squid.getInstance().getCheckManager().violations.put(playerData.player.getUniqueId(), violations);
                }
            }
            Squid.getInstance().mainProfiler.stop(strings[9] + name);
        }, 1, reset, TimeUnit.MILLISECONDS);
        logViolations = Squid.getInstance().getConfig().getBoolean(strings[13]);
    }

    /**
     * Returns the last parent check constructed, shared across all subclasses.
     */
    public static AbstractCheck getInstance() { return instance; }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isListening() {
        return this.listening;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setThreshold(int paramInt) {
        this.threshold = paramInt;
    }

    public void setDescription(String paramString) {
        this.description = paramString;
    }

    public void setListening(boolean paramBoolean) {
        this.listening = paramBoolean;
    }

    /**
     * The minimum version wins: a check that sets both bounds is tested only against its minimum.
     * A check on a server older than its minimum is printed in red and left out.
     */
    public void addCheck(Check check){
        if(check.getMinVersion() != null) {
            if(ProtocolVersion.getGameVersion().isOrAbove(check.getMinVersion())) this.checks.add(check);
            else MiscUtils.printToConsole(Color.Red + strings[1] + check.getConfig().getName() + strings[4] + check.getName() + strings[6] + ProtocolVersion.getGameVersion().getServerVersion());
        } else if(check.getMaxVersion() != null) {
            // The maximum is inclusive: a server on exactly that version still gets the check.
            if(ProtocolVersion.getGameVersion().isBelow(check.getMaxVersion()) || ProtocolVersion.getGameVersion().equals(check.getMaxVersion())) this.checks.add(check);
            else MiscUtils.printToConsole(Color.Red + strings[15] + check.getConfig().getName() + strings[12] + check.getName() + strings[0] + ProtocolVersion.getGameVersion().getServerVersion());
        } else this.checks.add(check);
    }

    /**
     * The name match ignores case; the first match in insertion order is returned, or null when
     * none matches.
     */
    public Check getCheck(String name){
        return this.checks.stream().filter(check1 -> check1.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public boolean hasCheck(String name){
        return this.checks.stream().anyMatch(check1 -> check1.getName().equalsIgnoreCase(name));
    }

    /**
     * Same version rules as addCheck, including that a minimum hides any maximum, but its console
     * messages are assembled from STRINGS instead of strings.
     */
    public void addWrapper(Check check) {
        if (check.getMinVersion() != null) {
            if (ProtocolVersion.getGameVersion().isOrAbove(check.getMinVersion())) {
                this.checks.add(check);
            } else {
                MiscUtils.printToConsole(Color.Red + STRINGS[0]
                        + check.getConfig().getName() + STRINGS[10] + check.getName() + STRINGS[16]
                        + ProtocolVersion.getGameVersion().getServerVersion());
            }
        } else if (check.getMaxVersion() != null) {
            if (ProtocolVersion.getGameVersion().isBelow(check.getMaxVersion())
                    || ProtocolVersion.getGameVersion().equals(check.getMaxVersion())) {
                this.checks.add(check);
            } else {
                MiscUtils.printToConsole(Color.Red + STRINGS[1]
                        + check.getConfig().getName() + STRINGS[4] + check.getName() + STRINGS[13]
                        + ProtocolVersion.getGameVersion().getServerVersion());
            }
        } else {
            this.checks.add(check);
        }

    }

    public Check findWrapper(String name) {
        return this.checks.stream().filter(wrapper -> wrapper.getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    public boolean hasWrapper(String name) {
        return this.checks.stream().anyMatch(wrapper -> wrapper.getName().equalsIgnoreCase(name));
    }

    /**
     * Only a listening check registers with or unregisters from Bukkit; the enabled field is
     * written in every case, so a non-listening check can be enabled without receiving events.
     */
    public void setEnabled(boolean enabled) {
        if (this.listening) {
            if (enabled) {
                Squid.getInstance().getServer().getPluginManager().registerEvents(this, Squid.getInstance());
            } else {
                HandlerList.unregisterAll(this);
            }
        }
        this.enabled = enabled;
    }

    /**
     * Static switch read by punish: while true every condition in punish is skipped and only the
     * FlagEvent is fired before punishing is reset.
     */
    public static boolean forceFlag;

    /**
     * Unless forceFlag is set, all of these must hold: the config switch at strings[10] is on, the
     * player is not in the plugin's players collection, isExemptable is true, the sub-check
     * reports isExperimental, its level reaches maxRange and lagAllowance is at least 75. With
     * maxRange 20, a level of 19.5 does nothing.
     */
    public void punish(PlayerData playerData, Check check) {
        boolean flag = forceFlag;
        if(Squid.getInstance().getConfig().getBoolean(strings[10]) || flag) {
            if(flag || !Squid.getInstance().players.contains(playerData.player)) {
                if(flag || isExemptable()) {
                    if(flag || check.isExperimental()) {
                        if(flag || playerData.getCheckLevel(check) >= getMaxRange()) {
                            if(flag || playerData.lagAllowance >= 75) {
                                // Fired before any action so a listener can cancel it; cancelling
                                // suppresses the command, ban and alerts but not the violation
                                // removal below.
                                FlagEvent event = new FlagEvent(playerData.player, this);
                                Bukkit.getPluginManager().callEvent(event);
                                if (!flag) {
                                    // punishing keeps a second call from punishing again while one
                                    // is under way; it is set back to false at the end whether or
                                    // not anything ran.
                                    if (!event.isCancelled() && !playerData.punishing) {
                                        playerData.punishing = true;
                                        String command = Squid.getInstance().getConfig().getString(strings[11]);
                                        // A configured command runs as the console, with the
                                        // strings[3] placeholder replaced by the player's name and
                                        // & colour codes translated.
                                        if(!command.equals("")) {
                                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), ChatColor.translateAlternateColorCodes('&', command.replace(strings[3], playerData.player.getName())));
                                        } else {
                                            // No command configured: ban by name, then kick on the main thread
                                            Bukkit.getServer().getBanList(BanList.Type.NAME).addBan(playerData.player.getName(), ChatColor.translateAlternateColorCodes('&', strings[14]), null, null);
                                            Bukkit.getScheduler().runTask(Squid.getInstance(), () -> playerData.player.kickPlayer(ChatColor.translateAlternateColorCodes('&', strings[16])));
                                        }

                                        // Every configured alert line goes to every online player,
                                        // with the strings[5] placeholder replaced by the
                                        // offender's name.
                                        List<String> alertMessage = Squid.getInstance().getConfig().getStringList(strings[7]);
                                        for (Player player : Bukkit.getOnlinePlayers()) {
                                            for (String messageToPlayer : alertMessage) {
                                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageToPlayer.replace(strings[5], playerData.player.getName())));
                                            }
                                        }
                                    }
                                    // Removing the UUID entry drops all of the player's trackers,
                                    // not only this check's, so every level starts again from 0.
                                    Squid.getInstance().getCheckManager().violations.remove(playerData.player.getUniqueId());
                                }
                                playerData.punishing = false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the same steps as punish but reads its keys from STRINGS and tests check.isEnabled
     * where punish tests isExperimental; failed preconditions return before any event is fired.
     */
    public void runCheck(PlayerData data, Check check) {
        boolean receiver = shortCircuit;
        boolean checksEnabled = Squid.getInstance().getConfig().getBoolean(STRINGS[3]);
        // When the flag is set, every precondition is skipped
        if (!receiver) {
            // Any single failing test returns: lagAllowance 74.9 stops here while 75 passes, and a
            // level of 19 with maxRange 20 stops too.
            if (!checksEnabled
                    || Squid.getInstance().players.contains(data.player)
                    || !isPunishable()
                    || !check.isEnabled()
                    || data.getCheckLevel(check) < getMaxRange()
                    || data.lagAllowance < 75f) {
                return;
            }
        }

        FlagEvent checkEvent = new FlagEvent(data.player, this);

        Bukkit.getPluginManager().callEvent(checkEvent);

        // The event has already been fired, so listeners still see it, but nothing else happens
        // apart from clearing punishing.
        if (receiver) {
            data.punishing = false;
            return;
        }

        // A cancelled event or a punishment already running skips the command, ban and alerts, yet
        // the violation entry is still removed below.
        if (!checkEvent.isCancelled() && !data.punishing) {
            data.punishing = true;
            String command = Squid.getInstance().getConfig().getString(STRINGS[11]);
            if (!command.equals("")) {

                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
                        ChatColor.translateAlternateColorCodes('&',
                                command.replace(STRINGS[7], data.player.getName())));

            } else {
                Bukkit.getServer().getBanList(BanList.Type.NAME).addBan(data.player.getName(),
                        ChatColor.translateAlternateColorCodes('&', STRINGS[15]),
                        null, null);
                Bukkit.getScheduler().runTask(Squid.getInstance(), () -> data.player
                        .kickPlayer(ChatColor.translateAlternateColorCodes('&', STRINGS[14])));
            }

            // Raw list; each element is cast to String when sent, so every configured alert entry
            // must be a string.
            List messages = Squid.getInstance().getConfig().getStringList(STRINGS[12]);

            for (Player player : Bukkit.getOnlinePlayers()) {
                for (Object message : messages) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            ((String) message).replace(STRINGS[2], data.player.getName())));
                }
            }
        }

        // Clears every tracker for the player, so all levels restart from 0 after a flag.
        Squid.getInstance().getCheckManager().violations.remove(data.player.getUniqueId());
        data.punishing = false;
    }

    /**
     * Backed by silent, the same field setExperimental writes.
     */
    public boolean isExperimental() {
        return this.silent;
    }

    /**
     * Backed by threshold, so it always equals getThreshold.
     */
    public int getMaxVl() {
        return this.threshold;
    }

    public long getTimestamp() {
        return this.lastTime;
    }

    public boolean isEnabledInConfig() {
        return this.logViolations;
    }

    /**
     * Backed by exemptable, the same field isExemptable returns.
     */
    public boolean isPunishable() {
        return this.exemptable;
    }

    /**
     * Returns the list held in checks itself, so changes made through it reach this parent.
     */
    public List getWrappers() {
        return this.checks;
    }

    public void setExperimental(boolean paramBoolean) {
        this.silent = paramBoolean;
    }

    public void setMaxVl(int paramInt) {
        this.threshold = paramInt;
    }

    public void setTimestamp(long paramLong) {
        this.lastTime = paramLong;
    }

    public void setEnabledInConfig(boolean paramBoolean) {
        this.logViolations = paramBoolean;
    }

    public void setPunishable(boolean paramBoolean) {
        this.exemptable = paramBoolean;
    }

    /**
     * Replaces the sub-check list outright; later adds and lookups use whatever list is passed in.
     */
    public void setWrappers(List paramList) {
        this.checks = paramList;
    }

    /**
     * Second seventeen-slot table, used by the constructors, addCheck and punish.
     */
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table, read from two encoded blocks
    static {
        String[] stringHolder = new String[17];
        java.util.Arrays.fill(stringHolder, "");
        int n = 0;
        String s = "";
        int n2 = s.length();
        char c = '\u0016';
        int n3 = -1;
        boolean secondBlock = false;
        while (true) {
            // An empty block ends the loop at once, leaving the prefilled table.
            if (n2 <= 0) break;
            n3++;
            char[] charArray = s.substring(n3, n3 + c).toCharArray();
            int i = 0;
            while (i < charArray.length) {
                char c2 = charArray[i];
                char c3;
                // Same seven-position key cycle as the STRINGS initializer, with its own seven
                // keys.
                switch (i % 7) {
                    case 0:
                        c3 = 'g';
                        break;
                    case 1:
                        c3 = 'U';
                        break;
                    case 2:
                        c3 = '_';
                        break;
                    case 3:
                        c3 = '\u001a';
                        break;
                    case 4:
                        c3 = '#';
                        break;
                    case 5:
                        c3 = '=';
                        break;
                    default:
                        c3 = 'X';
                        break;
                }
                charArray[i] = (char)(c2 ^ c3);
                i++;
            }
            stringHolder[n++] = new String(charArray).intern();
            if ((n3 += c) < n2) {
                c = s.charAt(n3);
                continue;
            }
            // The end of the second block ends the loop; the end of the first loads the second,
            // with its own first chunk length and offset -1.
            if (secondBlock) {
                break;
            }
            s = "";
            n2 = s.length();
            c = '\u001b';
            n3 = -1;
            secondBlock = true;
        }
        // Assigned after the loop on every path, so strings is never null once the class is
        // initialized.
        strings = stringHolder;
    }
}
