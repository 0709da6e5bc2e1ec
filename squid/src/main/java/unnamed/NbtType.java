package unnamed;

/**
 * The NBT tag types by their id.
 */
public enum NbtType {

    NBTTagEnd(0),
    NBTTagByte(1),
    NBTTagShort(2),
    NBTTagInt(3),
    NBTTagLong(4),
    NBTTagFloat(5),
    NBTTagDouble(6),
    NBTTagByteArray(7),
    NBTTagString(8),
    NBTTagList(9),
    NBTTagCompound(10),
    NBTTagIntArray(11);

    private final int id;

    NbtType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The type with the given id, or null for an unknown id. */
    public static NbtType fromId(int id) {
        for (NbtType type : values()) {
            if (type.id == id) return type;
        }
        return null;
    }
}
