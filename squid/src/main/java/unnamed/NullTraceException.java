package unnamed;

import java.util.Arrays;

import net.bralarix.Squid.Check;

public class NullTraceException extends NullPointerException {

    private String message;

    private static final String[] strings;
    // Decodes the string table used by printStackTrace
    static {
        String[] decoded = new String[4];
        Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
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
                            key = 0x69;
                            break;
                        case 1:
                            key = 0x76;
                            break;
                        case 2:
                            key = 0x78;
                            break;
                        case 3:
                            key = 0x60;
                            break;
                        case 4:
                            key = 0x45;
                            break;
                        case 5:
                            key = 0x0B;
                            break;
                        default:
                            key = 0x37;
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
                        chunkLength = '\u0005';
                        index = -1;
                        break;
                }
                chunk = data.substring(++index, index + chunkLength);
                stage = 0;
            }
        }
    }
    public NullTraceException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        int j = TracedException.verbose;
        NmsAccess.logConsole("");
        NmsAccess.logConsole(new StringBuilder().append(strings[2]).append(getClass().getSimpleName()).append(strings[1]).toString());
        NmsAccess.logConsole(strings[3] + message );
        printing:
        {
            for (StackTraceElement stackTraceElement : getStackTrace()) {
                NmsAccess.logConsole(strings[0] + stackTraceElement.toString());
                if (j != 0) {
                    break printing;
                }
            }
            NmsAccess.logConsole("");
        }
        if (Check.totalViolations != 0) {
            TracedException.verbose = j + 1;
        }
    }
}
