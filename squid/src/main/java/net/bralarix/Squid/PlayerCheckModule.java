package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

public class PlayerCheckModule extends AbstractCheck {
    public static boolean trackingEnabled;

    // decodes the string table
    static {
        final String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        final String s = "";
        final int length = s.length();
        char chunkLength = '\u0005';
        int pos = -1;
        while (true) {
            if (length <= 0) break;
            ++pos;
            final char[] chars = s.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char key;
                switch (i % 7) {
                    case 0: {
                        key = 'U';
                        break;
                    }
                    case 1: {
                        key = '\u000e';
                        break;
                    }
                    case 2: {
                        key = '^';
                        break;
                    }
                    case 3: {
                        key = '\u0005';
                        break;
                    }
                    case 4: {
                        key = 'B';
                        break;
                    }
                    case 5: {
                        key = 'o';
                        break;
                    }
                    default: {
                        key = 'N';
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = s.charAt(pos);
        }
        strings = decoded;
    }
    
    public PlayerCheckModule() {
        super(PlayerCheckModule.strings[0], CheckCategory.PLAYER, true, true, false, false, 40, TimeUnit.MINUTES.toMillis(2L), 40);
        this.addCheck(new PacketRateCheck(this, PlayerCheckModule.strings[1], true, true));
        if (PlayerCheckModule.trackingEnabled) {
            ++Check.totalViolations;
        }
    }
    
    private static final String[] strings;
}
