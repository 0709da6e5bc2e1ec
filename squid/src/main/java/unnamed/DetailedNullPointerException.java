/*
 * Defines a NullPointerException that keeps its detail text and overrides printStackTrace to write
 * the report line by line through NmsAccess.logConsole. Each report line is prefixed with an entry
 * of a static string table, which bootstrap builds once when the class loads.
 */
package unnamed;

import java.util.Arrays;

/** NullPointerException that prints its class name, detail and stack trace to the console. */
public class DetailedNullPointerException extends NullPointerException {

    private String detail;
    /**
     * Four prefixes, filled by bootstrap before any instance exists; printStackTrace reads indexes
     * 3, 0, 1 and 2.
     */
    private static final String[] messages;

    static {
        messages = bootstrap();
    }

    /**
     * Cuts the source into chunks and XORs each character with a mask picked by its offset modulo
     * 7, for example offset 9 gives 9 % 7 = 2 and mask 16.
     */
    private static String[] bootstrap() {
        String[] table = new String[4];
        Arrays.fill(table, "");
        int index = 0;
        String raw = "";
        int keyLen = "".length();
        int chunkSize = 30;
        int pos = -1;
        boolean lastPart = false;
        while (true) {
            // When the source length is zero, the pre-filled table is returned at once.
            if (keyLen == 0) return table;
            pos++;
            String chunk = raw.substring(pos, pos + chunkSize);
            char[] chars = chunk.toCharArray();
            for (int offset = 0; offset < chars.length; offset++) {
                int mask;
                switch (offset % 7) {
                    case 0: mask = 95; break;
                    case 1: mask = 33; break;
                    case 2: mask = 16; break;
                    case 3: mask = 17; break;
                    case 4: mask = 24; break;
                    case 5: mask = 1; break;
                    default: mask = 72; break;
                }
                chars[offset] = (char) (chars[offset] ^ mask);
            }
            // Each decoded chunk takes the next table slot in order.
            table[index++] = new String(chars).intern();
            if ((pos += chunkSize) < keyLen) {
                // The character just past a chunk gives the next chunk's length.
                chunkSize = raw.charAt(pos);
                continue;
            }
            if (lastPart) {
                return table;
            }
            // second encoded block
            raw = "";
            // The second block resets the cursor and is marked as the last part, so the loop ends
            // after it.
            keyLen = "".length();
            chunkSize = 6;
            pos = -1;
            lastPart = true;
        }
    }

    public DetailedNullPointerException(String detail) {
        super(detail);
        this.detail = detail;
    }

    @Override
    public void printStackTrace() {
        NmsAccess.logConsole("");
        NmsAccess.logConsole(messages[3] + this.getClass().getSimpleName() + messages[0]);
        NmsAccess.logConsole(messages[1] + detail);
        // When verbose is nonzero, only the first frame is logged and the trailing blank line is
        // skipped.
        int verbose = TracedException.verbose;
        for (StackTraceElement e : getStackTrace()) {
            NmsAccess.logConsole(messages[2] + e.toString());
            if (verbose != 0) return;
        }
        NmsAccess.logConsole("");
    }

}
