/*
 * Reads and writes values inside a server NBT compound tree by reflection, given an NbtCompound
 * that holds a root handle and a chain of parent names. Most compound operations share one
 * pattern: take the root handle (or a new empty compound when it is null), check the path with
 * exists, walk to the nested tag with navigateToTag, invoke the server method, then store the root
 * back with setHandle. Methods reached by name pass an entry of methodNames and the parameter
 * types to MethodResolver.resolve before getMethod, so methodNames must be filled by the static
 * block before any call. Other helpers move NBT between the tree and items, entities, tile
 * entities and compressed streams; every failure prints its stack trace and yields null or no
 * change.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.Stack;

import net.bralarix.Squid.MethodResolver;

import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;

/**
 * Raw NMS reflection operations for {@link NbtCompound}.
 * Methods invoked by name resolve it through MethodResolver.resolve(String, Class, Class[]).
 */
public class NbtUtil {

    /**
     * Invokes the one-String-parameter method named by methodNames[4] on parent with key; any
     * exception is printed and gives null, which ends a walk in navigateToTag.
     */
    public static Object getChildTag(Object parent, String key) {
        Class<?> cls = parent.getClass();
        try {
            Class<?>[] sig = new Class<?>[]{String.class};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[4], cls, sig), sig);
            return m.invoke(parent, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static Object navigateToTag(Object root, NbtCompound compound) {
        // Names are pushed from the innermost compound outward; the root itself has no parent, so
        // its name is never pushed.
        Stack<String> path = new Stack<>();
        NbtCompound current = compound;
        while (current.getParent() != null) {
            path.add(current.getName());
            current = current.getParent();
        }
        Object handle = root;
        // Popping reverses the order, so the walk starts just below the root. Example: c under b
        // under root a pushes c then b, pops b then c, returning a's child b's child c.
        while (!path.isEmpty()) {
            handle = getChildTag(handle, path.pop());
            // A missing step stops the walk, so callers see null rather than invoking on a null
            // handle.
            if (handle == null) return null;
        }
        return handle;
    }

    /**
     * True when every name on the path resolves. With no handle, the walk runs on a new empty
     * compound, so only a compound without parents exists then.
     */
    public static Boolean exists(NbtCompound compound) {
        Object raw = compound.getHandle();
        if (raw == null) {
            raw = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        return navigateToTag(raw, compound) != null;
    }

    public static String getString(NbtCompound compound, String key) {
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        // exists walks the path on its own root, and the tag is then found by a second walk on
        // this root.
        if (!exists(compound)) return null;
        Object tag = navigateToTag(root, compound);
        try {
            Class<?> cls = tag.getClass();
            Class<?>[] sig = new Class<?>[]{String.class};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[0], cls, sig), sig);
            // The invoked result is turned into text with toString, so a null result throws inside
            // the try and the method returns null.
            return m.invoke(tag, key).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores a new empty compound under the given key; a null key goes to removeKey. */
    public static void setTag(NbtCompound compound, String newTag) {
        // A null key is passed on to removeKey unchanged.
        if (newTag == null) {
            removeKey(compound, newTag);
            return;
        }
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        // Each writer returns quietly when the path is missing, so a write to a nested compound
        // under an absent parent has no effect.
        if (!exists(compound)) return;
        Object tag = navigateToTag(root, compound);
        try {
            Class<?> cls = tag.getClass();
            Class<?>[] sig = new Class<?>[]{String.class, NmsClassLookup.NMS_NBTBASE.getClazz()};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[8], cls, sig), sig);
            // Invokes the String-and-NBTBase method named by methodNames[8] with a new compound
            // made by the class's no-argument constructor.
            m.invoke(tag, newTag,
                    NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz().newInstance());
            // Storing root back gives a compound that had no handle the compound built above,
            // which now holds the write.
            compound.setHandle(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addToList(NbtCompound compound, NbtCompound entry) {
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        if (!exists(compound)) return;
        Object tag = navigateToTag(root, compound);
        try {
            // Passes only the entry's handle, so entry's own parent chain plays no part.
            NbtAccessor.COMPOUND_ADD.invoke(tag, new Object[]{entry.getHandle()});
            compound.setHandle(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NbtListWrapper getList(NbtCompound compound, String key, NbtType type) {
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        if (!exists(compound)) return null;
        Object tag = navigateToTag(root, compound);
        try {
            Class<?> cls = tag.getClass();
            Class<?>[] sig = new Class<?>[]{String.class, int.class};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[3], cls, sig), sig);
            // The wrapper keeps compound and key so its updateParent can write the list back under
            // that key; type.getId() is passed as the second, int argument.
            return new NbtListWrapper(compound, key, type,
                    m.invoke(tag, key, type.getId()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void removeKey(NbtCompound compound, String key) {
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        if (!exists(compound)) return;
        // Unlike the methods with a try block, an exception thrown here reaches the caller.
        NbtAccessor.COMPOUND_REMOVE_KEY.invoke(navigateToTag(root, compound), new Object[]{key});
        compound.setHandle(root);
    }

    public static Set getKeys(NbtCompound compound) {
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        if (!exists(compound)) return null;
        Object tag = navigateToTag(root, compound);
        // The result is cast to Set without checking its element type.
        return (Set) NbtAccessor.COMPOUND_GET_KEYS.invoke(tag, new Object[0]);
    }

    public static void setNbtValue(NbtCompound compound, String key, Object value) {
        if (value == null) {
            removeKey(compound, key);
            return;
        }
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        // A missing path prints a new Throwable whose message is methodNames[2] and writes
        // nothing.
        if (!exists(compound)) {
            new Throwable(methodNames[2]).printStackTrace();
            return;
        }
        Object tag = navigateToTag(root, compound);
        try {
            Class<?> cls = tag.getClass();
            Class<?>[] sig = new Class<?>[]{String.class, NmsClassLookup.NMS_NBTBASE.getClazz()};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[5], cls, sig), sig);
            m.invoke(tag, key, value);
            compound.setHandle(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object toItemStack(NbtCompound compound) {
        Class<?> itemCls = NmsClassLookup.NMS_ITEMSTACK.getClazz();
        try {
            // Compares version ids: from MC1_12_R1 on, the item is built with the constructor
            // taking a compound; before that, a static method named by methodNames[6] is used.
            if (ServerVersion.getCurrent().getVersionId() >= ServerVersion.MC1_12_R1.getVersionId()) {
                Constructor<?> ctor = itemCls.getConstructor(
                        NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz());
                ctor.setAccessible(true);
                return ctor.newInstance(compound.getHandle());
            } else {
                Class<?>[] sig = new Class<?>[]{NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz()};
                Method m = itemCls.getMethod(
                        MethodResolver.resolve(methodNames[6], itemCls, sig), sig);
                m.setAccessible(true);
                // A null target is passed because the resolved method is static.
                return m.invoke(null, compound.getHandle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setSerialized(NbtCompound compound, String key, Object obj) {
        // Without JSON support nothing is written and no error is printed.
        if (!ServerVersion.isJsonSupported()) return;
        try {
            String json = JsonUtil.toJson(obj);
            // The object is stored as its JSON text through the string setter, so getSerialized
            // must read it back with the same key and a class JSON can rebuild it into.
            setCompoundValue(compound, NbtAccessor.COMPOUND_SET_STRING, key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getSerialized(NbtCompound compound, String key, Class type) {
        if (!ServerVersion.isJsonSupported()) return null;
        String json = (String) getCompoundValue(compound, NbtAccessor.COMPOUND_GET_STRING, key);
        // A key with no value gives null before any JSON parsing.
        if (json == null) return null;
        return JsonUtil.fromJson(json, type);
    }

    public static void setCompoundValue(NbtCompound compound, NbtAccessor method,
                                         String key, Object value) {
        // As in setNbtValue, a null value removes the key instead of storing it.
        if (value == null) {
            removeKey(compound, key);
            return;
        }
        Object root = compound.getHandle();
        if (root == null) {
            root = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
        }
        if (!exists(compound)) return;
        Object tag = navigateToTag(root, compound);
        method.invoke(tag, new Object[]{key, value});
        compound.setHandle(root);
    }

    public static Object getCompoundValue(NbtCompound compound, NbtAccessor method, String key) {
        Object root = compound.getHandle();
        // Reads do not build an empty compound: no handle means null at once.
        if (root == null) return null;
        if (!exists(compound)) return null;
        return method.invoke(navigateToTag(root, compound), new Object[]{key});
    }

    public static Object getOrCreateEntityNbt(Object nmsEntity) {
        try {
            Object nbt = NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz().newInstance();
            Object result = NbtAccessor.NMS_ENTITY_GET_NBT.invoke(nmsEntity, new Object[]{nbt});
            // Falls back to the compound passed in when the accessor returns null.
            return result != null ? result : nbt;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object setEntityNbt(Object nbtHandle, Object nmsEntity) {
        try {
            NbtAccessor.NMS_ENTITY_SET_NBT.invoke(nmsEntity, new Object[]{nbtHandle});
            // Returns the entity itself on success so callers can tell it from the null of a
            // failure.
            return nmsEntity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getTileEntityNbt(BlockState tile) {
        // The verbose flag is read once at entry and used after the calls below.
        boolean v = NbtCompound.verbose;
        try {
            Object blockPos = NmsClassRef.NMS_BLOCKPOSITION.newInstance(
                    new Object[]{tile.getX(), tile.getY(), tile.getZ()});
            // The Bukkit world is cast to the CraftWorld class to reach its server handle; the
            // tile entity is then fetched by a BlockPosition built from the block state's x, y, z.
            Object craftWorld = NmsClassLookup.CRAFT_WORLD.getClazz().cast(tile.getWorld());
            Object nmsWorld = NbtAccessor.CRAFT_WORLD_GET_HANDLE.invoke(craftWorld, new Object[0]);
            Object nmsTile = NbtAccessor.NMS_WORLD_GET_TILEENTITY.invoke(nmsWorld, new Object[]{blockPos});
            Object nbt = NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz().newInstance();
            Object result = NbtAccessor.TILEENTITY_GET_NBT.invoke(nmsTile, new Object[]{nbt});
            // With verbose set, the accessor's result is returned even when null; otherwise the
            // compound passed in stands in for a null result.
            if (v) return result;
            return result != null ? result : nbt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the tile entity the same way as getTileEntityNbt and hands it nbt; no result is
     * returned.
     */
    public static void setTileEntityNbt(BlockState tile, Object nbt) {
        try {
            Object blockPos = NmsClassRef.NMS_BLOCKPOSITION.newInstance(
                    new Object[]{tile.getX(), tile.getY(), tile.getZ()});
            Object craftWorld = NmsClassLookup.CRAFT_WORLD.getClazz().cast(tile.getWorld());
            Object nmsWorld = NbtAccessor.CRAFT_WORLD_GET_HANDLE.invoke(craftWorld, new Object[0]);
            Object nmsTile = NbtAccessor.NMS_WORLD_GET_TILEENTITY.invoke(nmsWorld, new Object[]{blockPos});
            NbtAccessor.TILEENTITY_SET_NBT.invoke(nmsTile, new Object[]{nbt});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getEntityHandle(Entity entity) {
        try {
            return NbtAccessor.CRAFT_ENTITY_GET_HANDLE.invoke(
                    NmsClassLookup.CRAFT_ENTITY.getClazz().cast(entity), new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object readNbtFile(FileInputStream stream) {
        try {
            // The read and write accessors are invoked with a null target, as static methods.
            return NbtAccessor.NBTFILE_READ.invoke(null, new Object[]{stream});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object writeNbtFile(Object nbt, FileOutputStream stream) {
        try {
            return NbtAccessor.NBTFILE_WRITE.invoke(null, new Object[]{nbt, stream});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Invokes the no-argument method named by methodNames[7] on the item and returns its result
     * unchanged.
     */
    public static Object getOrCreateCompound(Object nmsItem) {
        Class<?> cls = nmsItem.getClass();
        try {
            Class<?>[] sig = new Class<?>[0];
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[7], cls, sig), sig);
            return m.invoke(nmsItem);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static NbtValueCompound wrapCompound(Object source) {
        Class<?> cls = source.getClass();
        try {
            Class<?>[] sig = new Class<?>[]{NmsClassLookup.NMS_NBTTAGCOMPOUND.getClazz()};
            Method m = cls.getMethod(
                    MethodResolver.resolve(methodNames[1], cls, sig), sig);
            // The method named by methodNames[1] is given a new empty compound, and its result
            // becomes the handle of a new NbtValueCompound.
            Object wrapped = m.invoke(source,
                    NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]));
            return new NbtValueCompound(wrapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filled once by the static block; every name-based lookup above indexes into it, using
     * indexes 0 to 8.
     */
    private static final String[] methodNames;

    static {
        methodNames = bootstrap();
    }

    private static String[] bootstrap() {
        String[] table = new String[9];
        // Each of the nine slots starts as an empty string, so a slot the loop never reaches stays
        // empty rather than null.
        java.util.Arrays.fill(table, "");
        int index = 0;
        String raw = "";
        int keyLen = "".length();
        int chunkSize = 3;
        int pos = -1;
        boolean lastPart = false;
        while (true) {
            // A block of zero length ends the loop at once and returns the table as filled so far.
            if (keyLen <= 0) return table;
            pos++;
            String chunk = raw.substring(pos, pos + chunkSize);
            char[] chars = chunk.toCharArray();
            for (int offset = 0; offset < chars.length; offset++) {
                int mask;
                // The mask is chosen by offset modulo 7, so offset 7 uses the same mask as offset
                // 0.
                switch (offset % 7) {
                    case 0: mask = 59; break;
                    case 1: mask = 14; break;
                    case 2: mask = 67; break;
                    case 3: mask = 38; break;
                    case 4: mask = 30; break;
                    case 5: mask = 98; break;
                    default: mask = 39; break;
                }
                chars[offset] = (char) (chars[offset] ^ mask);
            }
            table[index++] = new String(chars).intern();
            // After a chunk, pos points at the character holding the next chunk's length. Example:
            // pos starts at -1, is raised to 0, a 3-character chunk is read, pos becomes 3, and if
            // 3 is below keyLen the character at 3 sets the next size, skipped by the next pos++.
            if ((pos += chunkSize) < keyLen) {
                chunkSize = raw.charAt(pos);
                continue;
            }
            // The second block ends the loop; the first one moves on to the second block with a
            // first chunk size of 6.
            if (lastPart) {
                return table;
            }
            // second encoded block
            raw = "";
            keyLen = "".length();
            chunkSize = 6;
            pos = -1;
            lastPart = true;
        }
    }

}
