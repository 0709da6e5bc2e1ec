package unnamed;

/**
 * A class representing an NBT compound wrapper for Minecraft's `net.minecraft.server.vX_X_RX.NBTTagCompound` .
 * This class allows working with NBT data in a convenient way by wrapping the Minecraft object.
 */
public class NbtValueCompound extends NbtCompound {

    private Object value;
    private static final String errorPrefix;

    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 82;
                    break;
                case 4:
                    key = 57;
                    break;
                case 5:
                    key = 119;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        errorPrefix = new String(chars).intern();
    }

    /**
     * Default constructor that creates a new empty NbtCompound.
     */
    public NbtValueCompound() {
        super(null, null);
        this.value = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance();
    }

    protected NbtValueCompound(Object value) {
        super(null, null);
        this.value = value;
    }

    /**
     * Constructor that parses NBT data from a string containing NBT compound syntax.
     * If the string cannot be parsed, an {@code IllegalArgumentException} is thrown.
     *
     * @param nbtString The NBT string in the format that Minecraft's NBT parsing would support.
     * @throws IllegalArgumentException If the string is not a valid representation of NBT data.
     */
    public NbtValueCompound(String nbtString) throws IllegalArgumentException {
        super(null, null);
        try {
            this.value = NbtAccessor.PARSE_NBT.invoke(null, nbtString);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(errorPrefix + e.getMessage());
        }
    }

    /** {@inheritDoc} */
    @Override
    protected Object getHandle() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    protected void setHandle(Object value) {
        this.value = value;
    }
}
