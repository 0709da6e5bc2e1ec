package unnamed;

import java.util.Arrays;

public class TraceException extends Exception {
    private String message;
    private static final String[] strings;
    // Decodes the string table used by printStackTrace
    static {
        String[] decoded = new String[4];
        Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\f';
        int index = -1;
        outer:
        while (true) {
            if (dataLength == 0) { strings = decoded; break; }
            String chunk = data.substring(++index, index + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int key;
                    switch (pos % 7) {
                        case 0:
                            key = 0x1F;
                            break;
                        case 1:
                            key = 0x2D;
                            break;
                        case 2:
                            key = 0x73;
                            break;
                        case 3:
                            key = 0x52;
                            break;
                        case 4:
                            key = 0x61;
                            break;
                        case 5:
                            key = 0x0D;
                            break;
                        default:
                            key = 0x30;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0006';
                        index = -1;
                        break;
                }
                chunk = data.substring(++index, index + chunkLength);
                stage = 0;
            }
        }
    }
    public TraceException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        NmsAccess.logConsole("");
        NmsAccess.logConsole(new StringBuilder().append(strings[3]).append(getClass().getSimpleName()).append(strings[1]).toString());
        NmsAccess.logConsole(strings[0] + message );
        int b = TracedException.verbose;
        for (StackTraceElement stackTraceElement : getStackTrace()) {
            NmsAccess.logConsole(strings[2] + stackTraceElement.toString());
            if (b != 0) {
                return;
            }
        }
        NmsAccess.logConsole("");
    }
}
