package net.bralarix.Squid;

public class CombatCheck extends AbstractCheck {
    public static boolean trackingEnabled = false;
    private static final String[] STRINGS;

    // Decodes the encrypted string table at class load.
    static {
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        while (true) {
            if (encodedLength <= 0) { STRINGS = decoded; break; }
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 90;
                        break;
                    case 1:
                        key = 124;
                        break;
                    case 2:
                        key = 72;
                        break;
                    case 3:
                        key = 118;
                        break;
                    case 4:
                        key = 110;
                        break;
                    case 5:
                        key = 6;
                        break;
                    default:
                        key = 64;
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

    public CombatCheck() {
        super(STRINGS[2],CheckCategory.MOVEMENT, true, true, false, false,
                50,20);
        addCheck(new SpeedCheck(this,STRINGS[1],true,true));
        addCheck(new LiquidCheck(this, STRINGS[0], true, true));

        if (trackingEnabled) {
            Check.totalViolations++;
        }
    }
}
