package unnamed;

/**
 * An NBT list stored under a key of its parent compound.
 */
public class NbtListWrapper {

    private final NbtCompound parent;
    private final String key;
    private final NbtType type;
    private final Object nmsList;

    protected NbtListWrapper(NbtCompound parent, String key, NbtType type, Object nmsList) {
        this.parent = parent;
        this.key = key;
        this.type = type;
        this.nmsList = nmsList;
    }

    /** Writes the list back under its key in the parent compound. */
    protected void updateParent() {
        parent.setNbtValue(key, nmsList);
    }
}
