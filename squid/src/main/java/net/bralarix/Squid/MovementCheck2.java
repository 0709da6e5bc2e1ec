package net.bralarix.Squid;

public class MovementCheck2 extends AbstractCheck {

    public static boolean trackingEnabled = false;
    private static final String[] STRINGS;

    // Decodes the encrypted string table at class load.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        while (true) {
            if (encodedLength <= 0) { STRINGS = decoded; break; }
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 112;
                        break;
                    case 3:
                        key = 36;
                        break;
                    case 4:
                        key = 102;
                        break;
                    case 5:
                        key = 56;
                        break;
                    default:
                        key = 107;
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

    public MovementCheck2() {
        super(STRINGS[0], CheckCategory.MOVEMENT, true, false,
                false, false, 20,2);


        addCheck(new FlyCheck(this,STRINGS[1],true,false));

        if (trackingEnabled) {
            Check.totalViolations++;
        }
    }
}
