package net.bralarix.Squid;

public class CombatCheckPrimary extends AbstractCheck {

    public static boolean countingEnabled;
    private static final String[] STRINGS;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\t';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 67;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 51;
                        break;
                    case 3:
                        key = 112;
                        break;
                    case 4:
                        key = 14;
                        break;
                    case 5:
                        key = 73;
                        break;
                    default:
                        key = 115;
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

    public CombatCheckPrimary() {
        super(STRINGS[0], CheckType.COMBAT, true, true, false, false, 20, 7);

        boolean counting = countingEnabled;

        addWrapper(new CombatSubCheckA(this, STRINGS[1], true, true));

        if (counting) {
            Check.counter++;
        }
    }
}
