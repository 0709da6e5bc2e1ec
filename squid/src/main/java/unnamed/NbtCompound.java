package unnamed;

import java.util.Set;

/**
 * Represents an NBT Compound object in Minecraft, allowing for the storage of key-value pairs,
 * including strings, integers, doubles, bytes, shorts, longs, floats, arrays, and more.
 * This class supports reading, writing, and manipulating NBT data.
 */
public class NbtCompound {

    private String key;
    private NbtCompound parent;
    private static final String[] strings;
    public static boolean debugMode;
    public static boolean verbose;

    static {
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0002';
        int offset = -1;
        while (true) {
            if (packedLength <= 0) { strings = decoded; break; }
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 27;
                        break;
                    case 2:
                        key = 85;
                        break;
                    case 3:
                        key = 75;
                        break;
                    case 4:
                        key = 101;
                        break;
                    case 5:
                        key = 81;
                        break;
                    default:
                        key = 19;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) >= packedLength) {
                strings = decoded;
                break;
            }
            partLength = packed.charAt(offset);
        }
    }

    /**
     * Protected constructor for initializing the {@code NbtCompound} with a parent and key.
     *
     * @param parent The parent compound, if any.
     * @param key    The key associated with this compound.
     */
    protected NbtCompound(NbtCompound parent, String key) {
        this.key = key;
        this.parent = parent;
    }

    /**
     * Gets the name or key associated with this compound.
     *
     * @return The compound's key.
     */
    public String getName() {
        return key;
    }

    /**
     * Gets the handle to the NBT compound.
     * The handle is a reference to the underlying NBT data structure in Bukkit's CraftBukkit NMS.
     *
     * @return The handle of this NBT structure.
     */
    protected Object getHandle() {
        return parent.getHandle();
    }

    /**
     * Sets the handle for this NBT structure.
     *
     * @param handle The handle to set.
     */
    protected void setHandle(Object handle) {
        parent.setHandle(handle);
    }


    /**
     * Gets the parent {@code NbtCompound} if this is a sub-compound.
     *
     * @return The parent compound, or {@code null} if this is the root.
     */
    public NbtCompound getParent() {
        return this.parent;
    }

    /**
     * Adds a child {@code NbtCompound} to a list within this compound.
     *
     * @param child The child {@code NbtCompound} to add.
     */
    public void addToList(NbtCompound child) {
        NbtUtil.addToList(this, child);
    }

    /**
     * Sets a string value associated with a given key in the compound.
     *
     * @param key   The key for the string value.
     * @param value The string value to set.
     */
    public void setString(String key, String value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_STRING, key, value);
    }

    /**
     * Gets a string value associated with a given key in the compound.
     *
     * @param key The key for the string value.
     * @return The string value associated with the key, or {@code null} if the key does not exist.
     */
    public String getString(String key) {
        return (String) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_STRING, key);
    }

    /**
     * Retrieves a string value associated with a given key in the compound.
     *
     * @param key The key for which to retrieve the string value.
     * @return The string value associated with the specified key, or {@code null} if the key does not exist.
     */
    protected String getStringValue(String key) {
        return NbtUtil.getString(this, key);
    }

    /**
     * Sets an integer value associated with a given key in the compound.
     *
     * @param key   The key for the integer value.
     * @param value The integer value to set.
     */
    public void setInt(String key, Integer value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_INT, key, value);
    }

    /**
     * Gets an integer value associated with a given key in the compound.
     *
     * @param key The key for the integer value.
     * @return The integer value associated with the key, or {@code null} if the key does not exist.
     */
    public Integer getInt(String key) {
        return (Integer) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_INT, key);
    }

    /**
     * Sets a double value associated with a given key in the compound.
     *
     * @param key   The key for the double value.
     * @param value The double value to set.
     */
    public void setDouble(String key, Double value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_DOUBLE, key, value);
    }

    /**
     * Gets a double value associated with a given key in the compound.
     *
     * @param key The key for the double value.
     * @return The double value associated with the key, or {@code null} if the key does not exist.
     */
    public Double getDouble(String key) {
        return (Double) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_DOUBLE, key);
    }

    /**
     * Sets a byte value associated with a given key in the compound.
     *
     * @param key   The key for the byte value.
     * @param value The byte value to set.
     */
    public void setByte(String key, Byte value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_BYTE, key, value);
    }

    /**
     * Gets a byte value associated with a given key in the compound.
     *
     * @param key The key for the byte value.
     * @return The byte value associated with the key, or {@code null} if the key does not exist.
     */
    public Byte getByte(String key) {
        return (Byte) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_BYTE, key);
    }

    /**
     * Sets a short value associated with a given key in the compound.
     *
     * @param key   The key for the short value.
     * @param value The short value to set.
     */
    public void setShort(String key, Short value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_SHORT, key, value);
    }

    /**
     * Gets a short value associated with a given key in the compound.
     *
     * @param key The key for the short value.
     * @return The short value associated with the key, or {@code null} if the key does not exist.
     */
    public Short getShort(String key) {
        return (Short) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_SHORT, key);
    }

    /**
     * Sets a long value associated with a given key in the compound.
     *
     * @param key   The key for the long value.
     * @param value The long value to set.
     */
    public void setLong(String key, Long value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_LONG, key, value);
    }

    /**
     * Gets a long value associated with a given key in the compound.
     *
     * @param key The key for the long value.
     * @return The long value associated with the key, or {@code null} if the key does not exist.
     */
    public Long getLong(String key) {
        return (Long) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_LONG, key);
    }

    /**
     * Sets a float value associated with a given key in the compound.
     *
     * @param key   The key for the float value.
     * @param value The float value to set.
     */
    public void setFloat(String key, Float value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_FLOAT, key, value);
    }

    /**
     * Gets a float value associated with a given key in the compound.
     *
     * @param key The key for the float value.
     * @return The float value associated with the key, or {@code null} if the key does not exist.
     */
    public Float getFloat(String key) {
        return (Float) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_FLOAT, key);
    }

    /**
     * Sets a byte array value associated with a given key in the compound.
     *
     * @param key   The key for the byte array value.
     * @param value The byte array to set.
     */
    public void setByteArray(String key, byte[] value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_BYTEARRAY, key, value);
    }

    /**
     * Gets a byte array value associated with a given key in the compound.
     *
     * @param key The key for the byte array value.
     * @return The byte array associated with the key, or {@code null} if the key does not exist.
     */
    public byte[] getByteArray(String key) {
        return (byte[]) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_BYTEARRAY, key);
    }

    /**
     * Sets an integer array value associated with a given key in the compound.
     *
     * @param key   The key for the integer array value.
     * @param value The integer array to set.
     */
    public void setIntArray(String key, int[] value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_INTARRAY, key, value);
    }

    /**
     * Gets an integer array value associated with a given key in the compound.
     *
     * @param key The key for the integer array value.
     * @return The integer array associated with the key, or {@code null} if the key does not exist.
     */
    public int[] getIntArray(String key) {
        return (int[]) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_INTARRAY, key);
    }

    /**
     * Sets a boolean value associated with a given key in the compound.
     *
     * @param key   The key for the boolean value.
     * @param value The boolean value to set.
     */
    public void setBoolean(String key, Boolean value) {
        NbtUtil.setCompoundValue(this, NbtAccessor.COMPOUND_SET_BOOLEAN, key, value);
    }

    /**
     * Sets an NBT value associated with a given key in the compound.
     * This method is used internally to handle specific NBT value types.
     *
     * @param key   The key for the NBT value.
     * @param value The value to set.
     */
    protected void setNbtValue(String key, Object value) {
        NbtUtil.setNbtValue(this, key, value);
    }

    /**
     * Gets a boolean value associated with a given key in the compound.
     *
     * @param key The key for the boolean value.
     * @return The boolean value associated with the key, or {@code null} if the key does not exist.
     */
    public Boolean getBoolean(String key) {
        return (Boolean) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_BOOLEAN, key);
    }

    /**
     * Sets a serialized value associated with a given key in the compound.
     * The value will be serialized and stored.
     *
     * @param key   The key for the serialized value.
     * @param value The value to serialize and store.
     */
    public void setSerialized(String key, Object value) {
        NbtUtil.setSerialized(this, key, value);
    }

    /**
     * Gets a serialized value associated with a given key in the compound.
     * The value will be deserialized to the given class type.
     *
     * @param key The key for the serialized value.
     * @param type The class of the type to deserialize to.
     * @return The deserialized object, or {@code null} if the key does not exist.
     */
    public Object getSerialized(String key, Class<?> type) {
        return NbtUtil.getSerialized(this, key, type);
    }

    /**
     * Checks if the compound contains a specific key.
     *
     * @param key The key to check.
     * @return {@code true} if the key exists, {@code false} otherwise.
     */
    public Boolean hasKey(String key) {
        Boolean value = (Boolean) NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_HAS_KEY, key);
        if (value == null) return false;
        return value;
    }

    /**
     * Removes a key and its associated value from the compound.
     *
     * @param key The key to remove.
     */
    public void removeKey(String key) {
        NbtUtil.removeKey(this, key);
    }

    /**
     * Retrieves all keys stored in the NbtCompound.
     *
     * @return A set of all the keys in the compound.
     */
    public Set getKeys() {
        return NbtUtil.getKeys(this);
    }

    /**
     * Gets or creates a child NbtCompound associated with the given key.
     * If the child NbtCompound does not exist, it will be created.
     *
     * @param key The key for the child NbtCompound.
     * @return The existing or newly created child NbtCompound.
     */
    public NbtCompound getOrCreateChild(String key) {
        if (this.getType(key) == NbtType.NBTTagCompound) {
            return getChild(key);
        }
        NbtUtil.setTag(this, key);
        return getChild(key);
    }

    /**
     * Gets a child NbtCompound associated with the given key.
     * Returns null if the key does not correspond to a valid NbtCompound.
     *
     * @param key The key for the child NbtCompound.
     * @return The child NbtCompound or null if it doesn't exist.
     */
    public NbtCompound getChild(String key) {
        NbtCompound compound = new NbtCompound(this, key);
        if (NbtUtil.exists(compound)) return compound;
        return null;
    }

    /**
     * Gets a list of values from the NbtCompound.
     *
     * @param key     The key for the list.
     * @param nbtType The type of value in the list.
     * @return The list of values stored in the NbtCompound.
     */
    public NbtListWrapper getList(String key, NbtType nbtType) {
        return NbtUtil.getList(this, key, nbtType);
    }

    /**
     * Gets the NbtType for the given key in this compound.
     *
     * @param key The key for which the NbtType is to be retrieved.
     * @return The NbtType for the given key, or {@code null} if the key does not exist or the version is 1.7 R4.
     */
    public NbtType getType(String key) {
        if (ServerVersion.getCurrent() == ServerVersion.MC1_7_R4) return null;
        Object nbtId = NbtUtil.getCompoundValue(this, NbtAccessor.COMPOUND_GET_TYPE, key);
        if (nbtId == null) return null;
        return NbtType.fromId((byte) nbtId);
    }

    /**
     * Converts this NbtCompound to a string representation
     * built from the tag string of every key.
     *
     * @return A string representation of this NbtCompound.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String key : (Set<String>) getKeys()) {
            builder.append(toTagString(key));
        }
        return builder.toString();
    }

    /**
     * Converts a key of type {@code String} in this NbtCompound to a string holding the key and its value,
     * prefixed once per parent level and ended by a line separator.
     * A tag type of {@link NbtType#NBTTagCompound} will invoke {@link NbtCompound#toString()} on the child.
     * @param key A single key
     * @return a String variation of a key-value pair
     */
    public String toTagString(String key) {
        StringBuilder builder = new StringBuilder();
        NbtCompound c = this;
        while (c.getParent() != null) {
            builder.append(strings[1]);
            c = c.getParent();
        }
        if (this.getType(key) == NbtType.NBTTagCompound) {
            return this.getChild(key).toString();
        }
        return builder+""+key+strings[0]+getStringValue(key)+System.lineSeparator();
    }

    public String getValueString() {
        Object theTag = NbtUtil.navigateToTag(this.getHandle(), this);
        if (theTag == null) return strings[2];
        return theTag.toString();
    }
}
