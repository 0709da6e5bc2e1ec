// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a piece of chat text; its string is its text.
package net.minecraft.server.v1_12_R1;

public interface IChatBaseComponent {
}
