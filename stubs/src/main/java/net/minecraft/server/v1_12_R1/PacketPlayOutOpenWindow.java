// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): the packet that opens a window on a player's
// screen, printed with its window id, type, title text and size.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutOpenWindow implements Packet {
    private final int windowId;
    private final String type;
    private final IChatBaseComponent title;
    private final int size;

    public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title, int size) {
        this.windowId = windowId;
        this.type = type;
        this.title = title;
        this.size = size;
    }

    @Override
    public String toString() {
        return "PacketPlayOutOpenWindow {windowId=" + windowId + ", type=" + type + ", title=" + title + ", size=" + size + "}";
    }
}
