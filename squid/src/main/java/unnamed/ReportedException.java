package unnamed;

import java.util.Arrays;

/* Exception class that prints the full stacktrace 
 * in a standard format with a custom message added.
 */
public class ReportedException extends Exception {
    
    private String message;
    private static final String[] labels;

    static {
        String[] decoded = new String[4];
        Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\f';
        int position = -1;
        outer: while (true) {
            if (dataLength == 0) { labels = decoded; break; }
            position++;
            String part = data.substring(position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 100;
                            break;
                        case 1:
                            key = 16;
                            break;
                        case 2:
                            key = 66;
                            break;
                        case 3:
                            key = 75;
                            break;
                        case 4:
                            key = 78;
                            break;
                        case 5:
                            key = 74;
                            break;
                        default:
                            key = 49;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ key);
                }
                String text = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = text;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = text;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        partLength = '\u0005';
                        position = -1;
                        break;
                }
                position++;
                part = data.substring(position, position + partLength);
                stage = 0;
            }
        }
    }
    
    public ReportedException(String message) {
        super(message);
        this.message = message;
        
    }
    
    @Override
    public void printStackTrace() {
        NmsAccess.logConsole("");
        NmsAccess.logConsole("" + labels[2] + getClass().getSimpleName() + labels[1]);
        NmsAccess.logConsole("" + labels[0] + message);
         for(StackTraceElement element : this.getStackTrace()) {
             NmsAccess.logConsole(labels[3] + element.toString());
        }
      
        NmsAccess.logConsole("");
    }
}
