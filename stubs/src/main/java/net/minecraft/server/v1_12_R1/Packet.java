// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a packet that the server sends.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
