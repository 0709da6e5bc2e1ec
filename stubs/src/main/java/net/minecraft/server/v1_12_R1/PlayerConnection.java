// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a player's connection; packets sent through it
// print to System.out as the host prints packets.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(Packet packet) {
        System.out.println("[packet to " + name + "] " + packet);
    }
}
