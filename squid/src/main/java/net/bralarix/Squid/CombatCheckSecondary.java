package net.bralarix.Squid;

public class CombatCheckSecondary extends AbstractCheck {

    public static boolean countingEnabled;
    private static final String[] STRINGS;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        while (true) {
            if (packedLength <= 0) { STRINGS = decoded; break; }
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 47;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 120;
                        break;
                    case 4:
                        key = 125;
                        break;
                    case 5:
                        key = 63;
                        break;
                    default:
                        key = 37;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                STRINGS = decoded;
                break;
            }
            chunkLength = packed.charAt(offset);
        }
    }

    public CombatCheckSecondary() {
        super(STRINGS[1], CheckCategory.COMBAT, true, true, false, false, 12, 0);

        boolean counting = countingEnabled;

        addCheck(new ArrowVelocityCheck(this, STRINGS[0], true, true));

        if (counting) {
            Check.totalViolations++;
        }
    }
}
