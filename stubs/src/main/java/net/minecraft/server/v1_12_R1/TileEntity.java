// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): the data of a block at one position, a compound
// that it writes out and loads.
package net.minecraft.server.v1_12_R1;

public class TileEntity {
    private NBTTagCompound data = new NBTTagCompound();

    /** Writes the block's data into compound; returns compound. */
    public NBTTagCompound save(NBTTagCompound compound) {
        compound.a(data);
        return compound;
    }

    /** Loads the block's data from compound (a copy of it). */
    public void load(NBTTagCompound compound) {
        data = new NBTTagCompound();
        data.a(compound);
    }
}
