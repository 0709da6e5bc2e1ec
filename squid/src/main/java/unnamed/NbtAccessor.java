/*
 * Holds one constant per reflective call into the server's NBT, item, entity, world and
 * tile-entity classes, each with its owner lookup, name and parameter types. invoke finds the
 * Method on its first use, keeps it in the constant so later calls skip the lookup, and then calls
 * it with the given target and arguments. Callers pass arguments in the order of the declared
 * parameter types. A failed lookup, or a call whose method throws, is rethrown as PagingException
 * carrying the constant's name.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import net.bralarix.Squid.MethodResolver;
import org.bukkit.inventory.ItemStack;

/**
 * The reflective calls on the server's internal NBT classes. Each call names the class that owns it
 * (looked up for the running server's version) and the method as the 1.12 server names it, which
 * MethodResolver.resolve turns into the name the running server gives it.
 * Parameter types are plain classes or NmsClassLookup entries, resolved on the first call.
 */
public enum NbtAccessor {

    /**
     * Each setter takes the key and a value of the listed primitive or array type; each getter
     * takes only the key.
     */
    COMPOUND_SET_STRING(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setString", String.class, String.class),
    COMPOUND_GET_STRING(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getString", String.class),
    COMPOUND_SET_INT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setInt", String.class, int.class),
    COMPOUND_GET_INT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getInt", String.class),
    COMPOUND_SET_DOUBLE(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setDouble", String.class, double.class),
    COMPOUND_GET_DOUBLE(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getDouble", String.class),
    COMPOUND_SET_BYTE(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setByte", String.class, byte.class),
    COMPOUND_GET_BYTE(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getByte", String.class),
    COMPOUND_SET_SHORT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setShort", String.class, short.class),
    COMPOUND_GET_SHORT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getShort", String.class),
    COMPOUND_SET_LONG(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setLong", String.class, long.class),
    COMPOUND_GET_LONG(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getLong", String.class),
    COMPOUND_SET_FLOAT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setFloat", String.class, float.class),
    COMPOUND_GET_FLOAT(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getFloat", String.class),
    COMPOUND_SET_BYTEARRAY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setByteArray", String.class, byte[].class),
    COMPOUND_GET_BYTEARRAY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getByteArray", String.class),
    COMPOUND_SET_INTARRAY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setIntArray", String.class, int[].class),
    COMPOUND_GET_INTARRAY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getIntArray", String.class),
    COMPOUND_SET_BOOLEAN(NmsClassLookup.NMS_NBTTAGCOMPOUND, "setBoolean", String.class, boolean.class),
    COMPOUND_GET_BOOLEAN(NmsClassLookup.NMS_NBTTAGCOMPOUND, "getBoolean", String.class),
    COMPOUND_HAS_KEY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "hasKey", String.class),
    /**
     * Short names such as "d", "a", "c" and "f" are passed to the resolver exactly as written
     * here.
     */
    COMPOUND_GET_TYPE(NmsClassLookup.NMS_NBTTAGCOMPOUND, "d", String.class),
    COMPOUND_ADD(NmsClassLookup.NMS_NBTTAGCOMPOUND, "a", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    COMPOUND_REMOVE_KEY(NmsClassLookup.NMS_NBTTAGCOMPOUND, "remove", String.class),
    /**
     * With no parameter types listed, these match a method that takes no arguments.
     */
    COMPOUND_GET_KEYS(NmsClassLookup.NMS_NBTTAGCOMPOUND, "c"),
    LISTCOMPOUND_GET_KEYS(NmsClassLookup.NMS_NBTTAGCOMPOUND, "c"),
    /**
     * asNMSCopy and asCraftMirror are static on CraftItemStack, so invoke is given null as the
     * target for these two.
     */
    ITEMSTACK_NMSCOPY(NmsClassLookup.CRAFT_ITEMSTACK, "asNMSCopy", ItemStack.class),
    ITEMSTACK_SET_TAG(NmsClassLookup.NMS_ITEMSTACK, "setTag", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    ITEMSTACK_BUKKITMIRROR(NmsClassLookup.CRAFT_ITEMSTACK, "asCraftMirror", NmsClassLookup.NMS_ITEMSTACK),
    NMS_ENTITY_GET_NBT(NmsClassLookup.NMS_ENTITY, "save", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    NMS_ENTITY_SET_NBT(NmsClassLookup.NMS_ENTITY, "f", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    CRAFT_ENTITY_GET_HANDLE(NmsClassLookup.CRAFT_ENTITY, "getHandle"),
    CRAFT_WORLD_GET_HANDLE(NmsClassLookup.CRAFT_WORLD, "getHandle"),
    NMS_WORLD_GET_TILEENTITY(NmsClassLookup.NMS_WORLD, "getTileEntity", NmsClassLookup.NMS_BLOCKPOSITION),
    TILEENTITY_GET_NBT(NmsClassLookup.NMS_TILEENTITY, "save", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    TILEENTITY_SET_NBT(NmsClassLookup.NMS_TILEENTITY, "load", NmsClassLookup.NMS_NBTTAGCOMPOUND),
    /**
     * These two share the name "a" and are told apart only by their parameter lists, which
     * getMethod matches exactly.
     */
    NBTFILE_READ(NmsClassLookup.NMS_NBTFILE, "a", InputStream.class),
    NBTFILE_WRITE(NmsClassLookup.NMS_NBTFILE, "a", NmsClassLookup.NMS_NBTTAGCOMPOUND, OutputStream.class),
    PARSE_NBT(NmsClassLookup.NMS_NBTPARSER, "parse", String.class);

    /**
     * This class is fetched through getClazz only on the first invoke, not when the enum is
     * initialised.
     */
    private final NmsClassLookup owner;
    private final String methodName;
    /**
     * This array mixes Class objects and NmsClassLookup entries, so classes that depend on the
     * server version are looked up only on first use.
     */
    private final Object[] paramTypes;
    /**
     * This stays null until the first successful lookup and is then reused by every later call on
     * this constant; after a failed lookup it is still null, so the next call tries again.
     */
    private Method method;

    NbtAccessor(NmsClassLookup owner, String methodName, Object... paramTypes) {
        this.owner = owner;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }

    /** Calls the method on target (null for a static method) with args; a failed call throws PagingException. */
    public Object invoke(Object target, Object... args) {
        try {
            // getMethod needs concrete Class objects, so each NmsClassLookup entry is swapped for
            // its class; for example, ITEMSTACK_SET_TAG's one entry becomes the compound class.
            if (method == null) {
                Class<?> ownerClass = owner.getClazz();
                Class<?>[] params = new Class<?>[paramTypes.length];
                for (int i = 0; i < params.length; i++) {
                    params[i] = paramTypes[i] instanceof NmsClassLookup
                            ? ((NmsClassLookup) paramTypes[i]).getClazz() : (Class<?>) paramTypes[i];
                }
                // getMethod finds only public methods, inherited ones included, and matches the
                // parameter array exactly, so an int parameter must be int.class and not
                // Integer.class.
                method = ownerClass.getMethod(MethodResolver.resolve(methodName, ownerClass, params), params);
            }
            // Method.invoke unboxes args for primitive parameters; an exception thrown inside the
            // called method arrives wrapped in InvocationTargetException and is rethrown below.
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            // name() gives the constant's name, for example "COMPOUND_GET_INT", so the exception
            // shows which call failed.
            throw new PagingException(name(), e);
        }
    }
}
