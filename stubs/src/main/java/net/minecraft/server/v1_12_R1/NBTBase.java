// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): the kind of every NBT value.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
