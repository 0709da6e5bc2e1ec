package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.Color;
import cc.funkemunky.api.utils.JsonMessage;
import cc.funkemunky.api.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class Check implements Listener {

    public static int totalViolations;
    private AbstractCheck config;
    private String name;
    private boolean enabled, experimental;
    private ProtocolVersion minVersion, maxVersion;
    private boolean exempt;
    private int maxViolations = 12, bufferTicks = 0, alertThreshold;
    private boolean alerting;
    private String lastMessage;
    private boolean debug = false;
    private boolean silentAlerts = false;
    private Map data = new HashMap();
    private static final String[] strings;

    // Decodes the XOR-encoded message table.
    static {
        String[] decoded = new String[9];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\t';
        int offset = -1;
        outer:
        while (true) {
            if (packedLength == 0) { strings = decoded; break; }
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int segment = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 30;
                            break;
                        case 1:
                            key = 5;
                            break;
                        case 2:
                            key = 43;
                            break;
                        case 3:
                            key = 123;
                            break;
                        case 4:
                            key = 84;
                            break;
                        case 5:
                            key = 95;
                            break;
                        default:
                            key = 109;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                }
                String value = new String(chars).intern();
                switch (segment) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0004';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                segment = 0;
            }
        }
    }

    public Check(AbstractCheck config, String name, boolean enabled, boolean experimental) {
        this.config = config;
        this.name = name;
        this.enabled = enabled;
        this.experimental = experimental;
        alerting = false;
        exempt = false;
        alertThreshold = 10;
        if (config.isListening())
            Bukkit.getPluginManager().registerEvents(this, Squid.getInstance());

    }

    public void putData(String key, Object data) {
        this.data.put(key, data);
    }

    public void setAlertThreshold(int threshold) {
        alertThreshold = threshold;
    }

    public void notifyStaff(PlayerData data, String string) {
        if (data.debugging) {
            if (data.lastCheck == this) {
                Squid.getInstance().sender.sendMessage(Color.Green + strings[2] + string);
            }
        }
    }

    public void handleObject(Object object, PlayerData data) {
    }

    public void handleEvent(Event event, PlayerData data) {
    }

    public void alert(PlayerData data, String debug, int sl, boolean force, boolean notify) {

        if (Squid.getInstance().tps > 12) {
            if (data.flagTimer.hasNotPassed(3)) {
                sl *= 4;
            }
            float vlToAdd = sl * (data.lagAllowance / 100f);
            List<ViolationTracker> batch = Squid.getInstance().getCheckManager().violations.getOrDefault(data.player.getUniqueId(), new ArrayList<>());
            ViolationTracker accumulator = batch.stream().filter(ac -> ac.getOwner().getName().equals(getConfig().getName())).findFirst()
                    .orElseGet(() -> new ViolationTracker(getConfig()));
            batch.remove(accumulator);
            accumulator.addValue(this, vlToAdd);
            batch.add(accumulator);

            PlayerCheckEvent pce = new PlayerCheckEvent(data.player, this, debug, accumulator.getTotal());

            Bukkit.getPluginManager().callEvent(pce);

            if (!pce.isCancelled()) {

                Squid.getInstance().getCheckManager().violations.put(data.player.getUniqueId(), batch);

                if (accumulator.getValues().getOrDefault(this, 0f) > this.alertThreshold) {

                    if (notify && !config.isSilent() && !this.isExempt() && accumulator.getTotal() > this.config.getThreshold()) {
                        CheckEvent checkEvent = new CheckEvent(data.player, this.config, this.config.getCategory());
                        Bukkit.getPluginManager().callEvent(checkEvent);
                        if (!checkEvent.isCancelled())
                            data.recordAction(this.config.getCategory(), 1);
                    }

                    JsonMessage json = new JsonMessage();
                    JsonMessage.AMText comp = json.addText(ChatColor.translateAlternateColorCodes('&', strings[8] + data.player.getName() + strings[1] + config.getName() + strings[4] + name +
                            (isAlerting() ? strings[5] : strings[0] + (int) MathUtils.trim(2, accumulator.getTotal()) + strings[3]))).addHoverText(new String[]{Color.Aqua + debug});

                    AlertEvent alertEvent = new AlertEvent(data.player, this, comp.getMessage());
                    Bukkit.getPluginManager().callEvent(alertEvent);
                    if (!alertEvent.isCancelled()) {

                        Squid.getInstance().getDataManager().getPlayers().stream().filter(pd -> pd.toggled && pd.player.hasPermission(strings[6]))
                                .forEach(pd -> {

                                    comp.setClickEvent(JsonMessage.ClickableType.RunCommand, strings[7] + pd.player.getName() + " " + data.player.getName());
                                    json.sendToPlayer(pd.player);
                                });
                    }
                }
                data.flagTimer.reset();
            }
        }
        // Punishes unless forced; a forced alert punishes only above 50.
        if (!force || data.lagAllowance > 50) {
            config.punish(data, this);
        }
    }

    public AbstractCheck getConfig() {
        return config;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExperimental() {
        return experimental;
    }

    public ProtocolVersion getMinVersion() {
        return minVersion;
    }

    public ProtocolVersion getMaxVersion() {
        return maxVersion;
    }

    public boolean isExempt() {
        return exempt;
    }

    public int getMaxViolations() {
        return maxViolations;
    }

    public int getBufferTicks() {
        return bufferTicks;
    }

    public int getAlertThreshold() {
        return alertThreshold;
    }

    public boolean isAlerting() {
        return alerting;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSilentAlerts() {
        return silentAlerts;
    }

    public Map getData() {
        return data;
    }

    public void setConfig(AbstractCheck config) {
        this.config = config;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExperimental(boolean experimental) {
        this.experimental = experimental;
    }

    public void setMinVersion(ProtocolVersion minVersion) {
        this.minVersion = minVersion;
    }

    public void setMaxVersion(ProtocolVersion maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setMaxViolations(int maxViolations) {
        this.maxViolations = maxViolations;
    }

    public void setBufferTicks(int bufferTicks) {
        this.bufferTicks = bufferTicks;
    }

    public void setAlertLimit(int alertLimit) {
        this.alertThreshold = alertLimit;
    }

    public void setAlerting(boolean alerting) {
        this.alerting = alerting;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setSilentAlerts(boolean silentAlerts) {
        this.silentAlerts = silentAlerts;
    }

    public void setData(Map data) {
        this.data = data;
    }

}
