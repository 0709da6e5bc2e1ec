/*
 * Builds a combat check whose constructor passes a name from a static string table, fixed numeric
 * settings and flags to AbstractCheck, then attaches one VerticalMoveCheck named by the table's
 * second entry; the static initializer fills that table first.
 */
package net.bralarix.Squid;

public class AttackRateCheck extends AbstractCheck {

    public static boolean countPending;

    private static final String[] strings2;

    // Decodes the XOR-obfuscated string table
    static {
        String[] stringHolder2 = new String[2];
        // Prefilling with empty strings keeps both slots non-null even if the loop writes fewer
        // entries.
        java.util.Arrays.fill(stringHolder2, "");
        int n = 0;
        String s = "";
        int n3 = s.length();
        // The first segment's length is this value; each later length is the character just after
        // the previous segment.
        char n4 = '\t';
        int n5 = -1;
        while (true) {
            if (n3 <= 0) { strings2 = stringHolder2; break; }
            n5++;
            char[] charArray = s.substring(n5, n5 + n4).toCharArray();
            int j = 0;
            while (j < charArray.length) {
                int key;
                // Keys repeat every seven positions, so position 8 reuses the key of position 1.
                switch (j % 7) {
                    case 0:
                        key = 62;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 104;
                        break;
                    case 3:
                        key = 121;
                        break;
                    case 4:
                        key = 82;
                        break;
                    case 5:
                        key = 67;
                        break;
                    default:
                        key = 7;
                        break;
                }
                charArray[j] = (char)(charArray[j] ^ key);
                ++j;
            }
            stringHolder2[n++] = new String(charArray).intern();
            if ((n5 += n4) >= n3) {
                strings2 = stringHolder2;
                break;
            }
            n4 = s.charAt(n5);
        }
    }

    public AttackRateCheck() {
        super(strings2[0],
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                20,
                7);
        boolean b = countPending;

        //Adds sub checks
        addCheck(new VerticalMoveCheck(this, strings2[1], true,true));
        if (b) {
            Check.totalViolations++;
        }
    }
}
