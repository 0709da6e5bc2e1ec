package unnamed;

import org.bukkit.entity.Entity;

/**
 * Represents an NBT compound associated with an entity in the Minecraft world.
 * This class extends {@link NbtCompound} and allows interaction with the NBT data
 * specific to an entity, such as its attributes and properties. It provides methods
 * to retrieve and set the NBT data for a given entity.
 *
 * <p>The NBT data for an entity is stored in a compound structure, which can be accessed
 * through the use of NMS (Net Minecraft Server) classes. This class abstracts away the underlying
 * details of retrieving and manipulating this data.</p>
 */
public class EntityNbtCompound extends NbtCompound {

    private final Entity entity;

    /**
     * Constructs a new {@link EntityNbtCompound} for the given entity.
     *
     * @param entity the entity whose NBT data will be managed
     */
    public EntityNbtCompound(Entity entity) {
        super(null, null);
        this.entity = entity;
    }

    /**
     * Retrieves the handle of the entity's NBT compound.
     *
     * @return the handle representing the entity's NBT data
     */
    @Override
    protected Object getHandle() {
        return NbtUtil.getOrCreateEntityNbt(NbtUtil.getEntityHandle(this.entity));
    }

    /**
     * Sets the handle for the entity's NBT compound.
     *
     * @param o the object representing the NBT data to set for the entity
     */
    @Override
    protected void setHandle(Object o) {
        NbtUtil.setEntityNbt(o, NbtUtil.getEntityHandle(this.entity));
    }
}
