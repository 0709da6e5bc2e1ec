package net.bralarix.Squid;

public class SecondCombatCheck extends AbstractCheck {

    public static int pendingCount;

    private static final String[] strings3;

    // Decodes the XOR-obfuscated string table
    static {
        String[] stringHolder3 = new String[2];
        java.util.Arrays.fill(stringHolder3, "");
        int n = 0;
        String s = "";
        int n3 = s.length();
        char n4 = '\u0006';
        int n5 = -1;
        while (true) {
            if (n3 <= 0) { strings3 = stringHolder3; break; }
            n5++;
            char[] charArray = s.substring(n5, n5 + n4).toCharArray();
            int i = 0;
            while (i < charArray.length) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 26;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 3:
                        key = 121;
                        break;
                    case 4:
                        key = 77;
                        break;
                    case 5:
                        key = 115;
                        break;
                    default:
                        key = 81;
                        break;
                }
                charArray[i] = (char)(charArray[i] ^ key);
                ++i;
            }
            stringHolder3[n++] = new String(charArray).intern();
            if ((n5 += n4) >= n3) {
                strings3 = stringHolder3;
                break;
            }
            n4 = s.charAt(n5);
        }
    }

    public SecondCombatCheck() {
        super(strings3[1],
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                12,
                0);
        int i = pendingCount;

        //Adds sub checks
        addCheck(new ArrowVelocityCheck(this, strings3[0], true,true));
        if (i != 0) {
            Check.totalViolations++;
        }
    }
}
