package unnamed;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/*
 * Static helpers of the menu toolkit: console output, and the title update of an open container.
 */
public class NmsAccess {

    private NmsAccess() {}

    public static void logConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    /*
     * The server API cannot retitle a window that is already open: the server's open-window packet
     * for the player's open container, with the new title and the container type only that packet
     * takes, is sent through the player's handle, then the container's contents again. The server's
     * internals are reached by reflection, as the NBT library reaches them (the 1.12 server's names);
     * where the server has none of them, the call stops there with the exception printed.
     */
    public static void openContainer(Player player, String title, String type) {
        try {
            Object handle = NbtAccessor.CRAFT_ENTITY_GET_HANDLE.invoke(NmsClassLookup.CRAFT_ENTITY.getClazz().cast(player));
            Object container = handle.getClass().getField("activeContainer").get(handle);
            int windowId = container.getClass().getField("windowId").getInt(container);
            Object view = container.getClass().getMethod("getBukkitView").invoke(container);
            Inventory top = (Inventory) view.getClass().getMethod("getTopInventory").invoke(view);
            Object message = NmsClassLookup.NMS_CHAT_MESSAGE.getClazz().getConstructor(String.class, Object[].class)
                    .newInstance(title, new Object[0]);
            Object packet = NmsClassLookup.NMS_PACKET_OPEN_WINDOW.getClazz().getConstructor(int.class, String.class,
                    NmsClassLookup.NMS_CHAT_COMPONENT.getClazz(), int.class).newInstance(windowId, type, message, top.getSize());
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", NmsClassLookup.NMS_PACKET.getClazz()).invoke(connection, packet);
            handle.getClass().getMethod("updateInventory", NmsClassLookup.NMS_CONTAINER.getClazz()).invoke(handle, container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
