/*
 * Builds a combat-category check named by the first entry of the static string table, attaches a
 * VerticalMoveCheck child labelled with the second entry, and bumps the shared
 * Check.totalViolations counter when the static countingEnabled flag is set.
 */
package net.bralarix.Squid;

public class CombatCheckPrimary extends AbstractCheck {

    public static boolean countingEnabled;
    /**
     * Filled once by the static block; the constructor reads entries 0 and 1.
     */
    private static final String[] STRINGS;

    // XOR-decodes the string table
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\t';
        int offset = -1;
        while (true) {
            if (packedLength <= 0) { STRINGS = decoded; break; }
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // Each character's key repeats in a seven-value cycle by its position within the
                // chunk.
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
            // Chunks fill the table in order, so the decoded order fixes which index each
            // constructor argument uses.
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                STRINGS = decoded;
                break;
            }
            // The character right after a chunk gives the next chunk's length, and the offset++ at
            // the loop top skips it.
            chunkLength = packed.charAt(offset);
        }
    }

    public CombatCheckPrimary() {
        super(STRINGS[0], CheckCategory.COMBAT, true, true, false, false, 20, 7);

        // The flag is copied before addCheck, so a change made during addCheck cannot alter
        // whether the counter is bumped.
        boolean counting = countingEnabled;

        addCheck(new VerticalMoveCheck(this, STRINGS[1], true, true));

        if (counting) {
            Check.totalViolations++;
        }
    }
}
