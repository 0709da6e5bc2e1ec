// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a compound, its named values held in a map
// (numbers, strings, byte and int arrays, compounds; a boolean is held as a byte).
package net.minecraft.server.v1_12_R1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

public class NBTTagCompound extends NBTBase {
    // the value classes by type id less one (id 9, a list, is held by no compound here)
    private static final List<Class<?>> TYPES = List.of(Byte.class, Short.class, Integer.class, Long.class,
            Float.class, Double.class, byte[].class, String.class, Void.class, NBTTagCompound.class, int[].class);

    final Map<String, Object> map = new LinkedHashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    /** The string under key, "" when there is none. */
    public String getString(String key) {
        return map.get(key) instanceof String ? (String) map.get(key) : "";
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public void setDouble(String key, double value) {
        map.put(key, value);
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public void setByte(String key, byte value) {
        map.put(key, value);
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public void setShort(String key, short value) {
        map.put(key, value);
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public void setLong(String key, long value) {
        map.put(key, value);
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public void setFloat(String key, float value) {
        map.put(key, value);
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public void setByteArray(String key, byte[] value) {
        map.put(key, value);
    }

    public byte[] getByteArray(String key) {
        return map.get(key) instanceof byte[] ? (byte[]) map.get(key) : new byte[0];
    }

    public void setIntArray(String key, int[] value) {
        map.put(key, value);
    }

    public int[] getIntArray(String key) {
        return map.get(key) instanceof int[] ? (int[]) map.get(key) : new int[0];
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    /** The keys. */
    public Set<String> c() {
        return map.keySet();
    }

    /** The type id of the value under key, 0 when there is none. */
    public byte d(String key) {
        Object value = map.get(key);
        return (byte) (value == null ? 0 : TYPES.indexOf(value.getClass()) + 1);
    }

    public void remove(String key) {
        map.remove(key);
    }

    /** Merges a copy of other's values into this compound (compounds under the same key merge in turn). */
    public void a(NBTTagCompound other) {
        for (Map.Entry<String, Object> entry : other.map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof NBTTagCompound) {
                Object own = map.get(entry.getKey());
                NBTTagCompound into = own instanceof NBTTagCompound ? (NBTTagCompound) own : new NBTTagCompound();
                into.a((NBTTagCompound) value);
                value = into;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            } else if (value instanceof int[]) {
                value = ((int[]) value).clone();
            }
            map.put(entry.getKey(), value);
        }
    }

    private Number number(String key) {
        return map.get(key) instanceof Number ? (Number) map.get(key) : 0;
    }

    /** The text form, {key:value,...} with strings quoted. */
    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        map.forEach((key, value) -> text.add(key + ":" + (value instanceof String ? "\"" + value + "\""
                : value instanceof byte[] ? Arrays.toString((byte[]) value)
                : value instanceof int[] ? Arrays.toString((int[]) value) : value)));
        return text.toString();
    }
}
