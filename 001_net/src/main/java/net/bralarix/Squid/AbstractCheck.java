package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.Color;
import cc.funkemunky.api.utils.MiscUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public abstract class AbstractCheck implements Listener {
    public static boolean shortCircuit;
    private static AbstractCheck instance;
    private static final String[] STRINGS;
    private boolean punishable, enabled, listening, experimental;
    private long timestamp = 0;
    private int maxVl, threshold;
    private CheckType type;
    private List wrappers;
    private String name, description;
    private boolean enabledInConfig;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[17];
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u001b';
        int offset = -1;
        outer: while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int key;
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
                switch (pass) {
                    case 0:
                        decoded[index++] = value;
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

    public AbstractCheck(String name, CheckType type, boolean enabled, boolean punishable, boolean experimental,
            boolean listening, int threshold, int maxVl) {
        this.name = name;
        this.type = type;
        this.enabled = enabled;
        this.punishable = punishable;
        this.experimental = experimental;
        this.maxVl = maxVl;
        this.listening = listening;
        this.threshold = threshold;
        this.wrappers = new CopyOnWriteArrayList();
        instance = this;
        enabledInConfig = Squid.getInstance().getConfig().getBoolean(STRINGS[8]);
    }

    public AbstractCheck(String name, CheckType type, boolean enabled, boolean punishable, boolean experimental,
            boolean listening, int threshold, long period, int maxVl) {
        this.name = name;
        this.type = type;
        this.enabled = enabled;
        this.punishable = punishable;
        this.experimental = experimental;
        this.maxVl = maxVl;
        this.threshold = threshold;
        this.listening = listening;
        this.wrappers = new CopyOnWriteArrayList();
        instance = this;
        Squid.getInstance().scheduler.scheduleAtFixedRate(() -> {
            Squid.getInstance().mainProfiler.start(STRINGS[5] + name);
            for (PlayerData data : (List<PlayerData>) Squid.getInstance().getCheckManager().getPlayerData()) {
                List violations = (List) Squid.getInstance().getConfigManager().violationsByPlayer.getOrDefault(data.player.getUniqueId(), Lists.newArrayList());

                if (violations.size() > 0) {
                    violations.stream()
                            .filter(tracker -> ((Violation) tracker).getOwner().getName().equals(getName()))
                            .forEach(violations::remove);
                    Squid.getInstance().getConfigManager().violationsByPlayer.put(data.player.getUniqueId(), violations);
                }
            }

            Squid.getInstance().mainProfiler.stop(STRINGS[6] + name);
        }, 1, period, TimeUnit.MILLISECONDS);

        this.enabledInConfig = Squid.getInstance().getConfig().getBoolean(STRINGS[9]);
    }

    public static AbstractCheck getInstance() {
        return instance;
    }

    public void addWrapper(Check check) {
        if (check.getMinVersion() != null) {
            if (ProtocolVersion.getGameVersion().isOrAbove(check.getMinVersion())) {
                this.wrappers.add(check);
            } else {
                MiscUtils.printToConsole(Color.Red + STRINGS[0]
                        + check.getParent().getName() + STRINGS[10] + check.getName() + STRINGS[16]
                        + ProtocolVersion.getGameVersion().getServerVersion());
            }
        } else if (check.getMaxVersion() != null) {
            if (ProtocolVersion.getGameVersion().isBelow(check.getMaxVersion())
                    || ProtocolVersion.getGameVersion().equals(check.getMaxVersion())) {
                this.wrappers.add(check);
            } else {
                MiscUtils.printToConsole(Color.Red + STRINGS[1]
                        + check.getParent().getName() + STRINGS[4] + check.getName() + STRINGS[13]
                        + ProtocolVersion.getGameVersion().getServerVersion());
            }
        } else {
            this.wrappers.add(check);
        }

    }

    public Check findWrapper(String name) {
        return (Check) this.wrappers.stream().filter(wrapper -> ((Check) wrapper).getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    public boolean hasWrapper(String name) {
        return this.wrappers.stream().anyMatch(wrapper -> ((Check) wrapper).getName().equalsIgnoreCase(name));
    }

    public void setEnabled(boolean enabled) {
        if (listening) {
            if (enabled) {
                Squid.getInstance().getServer().getPluginManager().registerEvents(this, Squid.getInstance());
            } else {
                HandlerList.unregisterAll(this);
            }
        }

        this.enabled = enabled;
    }

    public void runCheck(PlayerData data, Check check) {
        boolean receiver = shortCircuit;
        boolean checksEnabled = Squid.getInstance().getConfig().getBoolean(STRINGS[3]);
        // When the flag is set, every precondition is skipped
        if (!receiver) {
            if (!checksEnabled
                    || Squid.getInstance().players.contains(data.player)
                    || !isPunishable()
                    || !check.isEnabled()
                    || data.getCheckLevel(check) < getThreshold()
                    || data.maxSpeed < 75f) {
                return;
            }
        }

        CheckEvent checkEvent = new CheckEvent(data.player, this);

        Bukkit.getPluginManager().callEvent(checkEvent);

        if (receiver) {
            data.fallFlying = false;
            return;
        }

        if (!checkEvent.isCancelled() && !data.fallFlying) {
            data.fallFlying = true;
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

            List messages = Squid.getInstance().getConfig().getStringList(STRINGS[12]);

            for (Player player : Bukkit.getOnlinePlayers()) {
                for (Object message : messages) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            ((String) message).replace(STRINGS[2], data.player.getName())));
                }
            }
        }

        Squid.getInstance().getConfigManager().violationsByPlayer.remove(data.player.getUniqueId());
        data.fallFlying = false;
    }

    public String getName() {
        return this.name;
    }

    public CheckType getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isExperimental() {
        return this.experimental;
    }

    public int getMaxVl() {
        return this.maxVl;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isEnabledInConfig() {
        return this.enabledInConfig;
    }

    public boolean isPunishable() {
        return this.punishable;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isListening() {
        return this.listening;
    }

    public List getWrappers() {
        return this.wrappers;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setType(CheckType paramCheckType) {
        this.type = paramCheckType;
    }

    public void setExperimental(boolean paramBoolean) {
        this.experimental = paramBoolean;
    }

    public void setMaxVl(int paramInt) {
        this.maxVl = paramInt;
    }

    public void setThreshold(int paramInt) {
        this.threshold = paramInt;
    }

    public void setTimestamp(long paramLong) {
        this.timestamp = paramLong;
    }

    public void setEnabledInConfig(boolean paramBoolean) {
        this.enabledInConfig = paramBoolean;
    }

    public void setPunishable(boolean paramBoolean) {
        this.punishable = paramBoolean;
    }

    public void setDescription(String paramString) {
        this.description = paramString;
    }

    public void setListening(boolean paramBoolean) {
        this.listening = paramBoolean;
    }

    public void setWrappers(List paramList) {
        this.wrappers = paramList;
    }

}
