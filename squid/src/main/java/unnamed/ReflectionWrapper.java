package unnamed;

import java.util.HashSet;
import java.util.Set;

import net.bralarix.Squid.MethodResolver;

public class ReflectionWrapper {

    private NbtListWrapper owner;
    private Object target;
    private static final String[] reflectionNames;

    protected ReflectionWrapper(NbtListWrapper newOwner, Object newTarget) {
        owner = newOwner;
        target = newTarget;
    }

    public void setString(String key, String value) {
        if (NbtCompound.debugMode || value != null)
            try {
                if (!NbtCompound.debugMode) {
                    Class c = target.getClass();
                    Class[] params = {String.class, String.class};
                    c.getMethod(MethodResolver.resolve(reflectionNames[3], c, params), params).invoke(target, key, value);
                }
                owner.updateParent();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        else
            remove(key);
    }

    public void setInt(String key, int value) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class, Integer.TYPE};
            c.getMethod(MethodResolver.resolve(reflectionNames[1], c, params), params).invoke(target, key, value);
            owner.updateParent();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(String key) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class};
            return ((Integer) c.getMethod(MethodResolver.resolve(reflectionNames[7], c, params), params).invoke(target, key)).intValue();
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setDouble(String key, double value) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class, Double.TYPE};
            c.getMethod(MethodResolver.resolve(reflectionNames[4], c, params), params).invoke(target, key, value);
            owner.updateParent();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getDouble(String key) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class};
            return ((Double) c.getMethod(MethodResolver.resolve(reflectionNames[2], c, params), params).invoke(target, key)).doubleValue();
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0.0D;
        }
    }

    public String getString(String key) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class};
            return (String) c.getMethod(MethodResolver.resolve(reflectionNames[0], c, params), params).invoke(target, key);
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean getBoolean(String key) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class};
            return ((Boolean) c.getMethod(MethodResolver.resolve(reflectionNames[5], c, params), params).invoke(target, key)).booleanValue();
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Set getKeys() {
        try {
            return (Set) NbtAccessor.LISTCOMPOUND_GET_KEYS.invoke(target, new Object[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            return new HashSet();
        }
    }

    public void remove(String key) {
        try {
            Class c = target.getClass();
            Class[] params = {String.class};
            c.getMethod(MethodResolver.resolve(reflectionNames[6], c, params), params).invoke(target, key);
            owner.updateParent();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes the reflected method names, read from two packed sources in turn.
    static {
        String[] decoded = new String[8];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\t';
        int offset = -1;
        outer:
        while (true) {
            if (packedLength <= 0) { reflectionNames = decoded; break; }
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
                            key = 46;
                            break;
                        case 1:
                            key = 2;
                            break;
                        case 2:
                            key = 21;
                            break;
                        case 3:
                            key = 70;
                            break;
                        case 4:
                            key = 60;
                            break;
                        case 5:
                            key = 63;
                            break;
                        default:
                            key = 108;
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
                        reflectionNames = decoded;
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
