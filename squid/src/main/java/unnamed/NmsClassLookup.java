package unnamed;

/**
 * The server's internal classes, looked up by name in the package of the running server's version
 * (net.minecraft.server.vX_X_RX, org.bukkit.craftbukkit.vX_X_RX and its sub-packages); the names are the 1.12 server's.
 */
public enum NmsClassLookup {

    NMS_NBTBASE("net.minecraft.server", "NBTBase"),
    NMS_NBTTAGCOMPOUND("net.minecraft.server", "NBTTagCompound"),
    NMS_ITEMSTACK("net.minecraft.server", "ItemStack"),
    NMS_BLOCKPOSITION("net.minecraft.server", "BlockPosition"),
    NMS_ENTITY("net.minecraft.server", "Entity"),
    NMS_WORLD("net.minecraft.server", "World"),
    NMS_TILEENTITY("net.minecraft.server", "TileEntity"),
    NMS_NBTFILE("net.minecraft.server", "NBTCompressedStreamTools"),
    NMS_NBTPARSER("net.minecraft.server", "MojangsonParser"),
    CRAFT_WORLD("org.bukkit.craftbukkit", "CraftWorld"),
    CRAFT_ENTITY("org.bukkit.craftbukkit", "entity.CraftEntity"),
    CRAFT_ITEMSTACK("org.bukkit.craftbukkit", "inventory.CraftItemStack"),
    NMS_CONTAINER("net.minecraft.server", "Container"),
    NMS_PACKET("net.minecraft.server", "Packet"),
    NMS_PACKET_OPEN_WINDOW("net.minecraft.server", "PacketPlayOutOpenWindow"),
    NMS_CHAT_COMPONENT("net.minecraft.server", "IChatBaseComponent"),
    NMS_CHAT_MESSAGE("net.minecraft.server", "ChatMessage");

    private final String packageName;
    private final String className;
    private Class<?> clazz;

    NmsClassLookup(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    /** The class for the running server's version; throws PagingException where the server has none. */
    public Class<?> getClazz() {
        if (clazz == null) {
            String version = "v" + ServerVersion.getCurrent().name().substring(2);
            try {
                clazz = Class.forName(packageName + "." + version + "." + className);
            } catch (ClassNotFoundException e) {
                throw new PagingException(name(), e);
            }
        }
        return clazz;
    }
}
