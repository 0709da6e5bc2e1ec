package unnamed;

/**
 * New instances of the server's internal classes, made through the constructor with the given parameter types.
 */
public enum NmsClassRef {

    NMS_NBTTAGCOMPOUND(NmsClassLookup.NMS_NBTTAGCOMPOUND),
    NMS_BLOCKPOSITION(NmsClassLookup.NMS_BLOCKPOSITION, int.class, int.class, int.class);

    private final NmsClassLookup type;
    private final Class<?>[] paramTypes;

    NmsClassRef(NmsClassLookup type, Class<?>... paramTypes) {
        this.type = type;
        this.paramTypes = paramTypes;
    }

    /** A new instance built from args; a failed call throws PagingException. */
    public Object newInstance(Object... args) {
        try {
            return type.getClazz().getConstructor(paramTypes).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new PagingException(name(), e);
        }
    }
}
