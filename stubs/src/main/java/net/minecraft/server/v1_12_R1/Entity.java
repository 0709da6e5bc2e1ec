// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): an entity, the handle of the API's entity;
// its data is a compound that it writes out and loads.
package net.minecraft.server.v1_12_R1;

public class Entity {
    private NBTTagCompound data = new NBTTagCompound();

    /** Writes the entity's data into compound; returns compound. */
    public NBTTagCompound save(NBTTagCompound compound) {
        compound.a(data);
        return compound;
    }

    /** Loads the entity's data from compound (a copy of it). */
    public void f(NBTTagCompound compound) {
        data = new NBTTagCompound();
        data.a(compound);
    }
}
