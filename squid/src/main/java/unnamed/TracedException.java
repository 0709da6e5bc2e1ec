package unnamed;

import java.util.Arrays;

public class TracedException extends Exception {

    private String message;
    public static int verbose;
    private static final String[] messages;

    public TracedException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        NmsAccess.logConsole("");
        NmsAccess.logConsole((new StringBuilder()).append(messages[0]).append(getClass().getSimpleName()).append(messages[1]).toString());
        NmsAccess.logConsole(messages[3] + message);
        StackTraceElement astacktraceelement[]  = getStackTrace();
        int i = 0;
        for (int j = astacktraceelement.length; i < j; i++) {
            StackTraceElement stacktraceelement = astacktraceelement[i];
            NmsAccess.logConsole(messages[2] + stacktraceelement.toString());
            if (verbose != 0)
                return;
        }

        NmsAccess.logConsole("");
    }

    // Decodes the class's string table, read from two packed sources in turn.
    static {
        String[] decoded = new String[4];
        Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer:
        while (true) {
            if (packedLength == 0) { messages = decoded; break; }
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    int key;
                    switch (pos % 7) {
                        case 0:
                            key = 22;
                            break;
                        case 1:
                            key = 43;
                            break;
                        case 2:
                            key = 65;
                            break;
                        case 3:
                            key = 13;
                            break;
                        case 4:
                            key = 67;
                            break;
                        case 5:
                            key = 21;
                            break;
                        default:
                            key = 50;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                String value = new String(chars).intern();
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        messages = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0006';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
    }

}
