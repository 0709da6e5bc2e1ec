// Stand-in for the game server's API (org.bukkit): a list of bans; adding one prints it.
package org.bukkit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class BanList {
    public enum Type {
        NAME
    }

    private final Map<String, String> bans = new LinkedHashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        bans.put(target, reason);
        System.out.println("[ban] " + target + ": " + reason + " (by " + source
                + (expires == null ? ", permanent" : ", until " + expires) + ")");
    }

}
