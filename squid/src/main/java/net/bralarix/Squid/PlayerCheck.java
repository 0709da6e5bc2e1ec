package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

public class PlayerCheck extends AbstractCheck {

    public static int trackingEnabled = 0;
    private static final String[] STRINGS;

    // Decodes the encrypted string table at class load.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0005';
        int position = -1;
        while (true) {
            if (encodedLength <= 0) { STRINGS = decoded; break; }
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 58;
                        break;
                    case 2:
                        key = 69;
                        break;
                    case 3:
                        key = 95;
                        break;
                    case 4:
                        key = 107;
                        break;
                    case 5:
                        key = 89;
                        break;
                    default:
                        key = 40;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((position += chunkLength) >= encodedLength) {
                STRINGS = decoded;
                break;
            }
            chunkLength = encoded.charAt(position);
        }
    }

    public PlayerCheck() {
        super(STRINGS[0],CheckCategory.PLAYER, true, true, false, false,
                40, TimeUnit.MINUTES.toMillis(2), 40);

        addCheck(new PacketRateCheck(this, STRINGS[1], true, true));

        if (trackingEnabled != 0) {
            Check.totalViolations++;
        }
    }
}
