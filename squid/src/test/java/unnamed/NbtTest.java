/*
 * Writes typed values through each NBT wrapper, then reads them back through a fresh wrapper over
 * the same target: a player entity, a file and a block state. Each check therefore passes only if
 * the value reached the target itself rather than staying in the wrapper. The tests also parse a
 * compound from text and check that an ItemBuilder placeholder lands in the built item's compound
 * while a tag name does not.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** NBT access: typed values on an entity (a player), a file, a block state and an item, through the server's internals (the stand-in's, a 1.12 server). */
class NbtTest {
    /**
     * Shared by all tests; each test works on its own entity, file or block position.
     */
    static World world = new World();

    @Test
    void typedValuesWrittenToAPlayerAreReadBackFromItsCompound() {
        Entity entity = new Player("Stand", false, new Location(world, 0, 64, 0));
        EntityNbtCompound written = new EntityNbtCompound(entity);
        written.setInt("level", 7);
        written.setString("name", "stand");
        written.setBoolean("marker", true);
        written.setDouble("speed", 0.25);
        // Removing speed must drop it from the keys, leaving exactly three.
        written.removeKey("speed");

        // A new wrapper over the same entity sees only what reached the entity.
        EntityNbtCompound read = new EntityNbtCompound(entity);
        assertEquals(7, read.getInt("level"));
        assertEquals("stand", read.getString("name"));
        assertTrue(read.getBoolean("marker"));
        assertEquals(Set.of("level", "name", "marker"), read.getKeys());
        assertEquals(NbtType.NBTTagInt, read.getType("level"));
    }

    @Test
    void typedValuesSavedToAFileAreReadBackFromIt(@TempDir Path dir) throws IOException {
        // The data directory does not exist yet, so the test passes only if saving creates it.
        File file = dir.resolve("data/values.dat").toFile();
        NbtFileHolder saved = new NbtFileHolder(file);
        saved.setLong("seen", 42L);
        saved.setFloat("ratio", 1.5f);
        saved.setIntArray("scores", new int[] {3, 4});
        saved.saveToFile();

        // A fresh holder over the same file proves the values were read back from disk.
        NbtFileHolder read = new NbtFileHolder(file);
        assertEquals(42L, read.getLong("seen"));
        assertEquals(1.5f, read.getFloat("ratio"));
        assertArrayEquals(new int[] {3, 4}, read.getIntArray("scores"));
    }

    @Test
    void aBlockStatesCompoundAndAParsedOneHoldTheirValues() {
        BlockState state = new BlockState(world.getBlockAt(1, 64, 1));
        new BlockStateNbt(state).setShort("charge", (short) 3);
        // A second wrapper over the same state must see the short the first one wrote.
        assertEquals((short) 3, new BlockStateNbt(state).getShort("charge"));
        // Parses the compound from its text form.
        assertEquals(5, new NbtValueCompound("{power:5}").getInt("power"));
    }

    @Test
    void aPlaceholderThatItemBuilderWritesLandsInTheBuiltItemsCompound() {
        ItemStack item = new ItemBuilder(Material.IRON_SWORD).setDisplayName("blade")
                .addPlaceholder("owner", "Alice").addTag("marks").build();
        // the stand-in prints an item with its meta and its compound; the tag, a child compound, stops at a hidden name
        assertTrue(item.toString().startsWith("IRON_SWORD {name=blade"), item.toString());
        assertTrue(item.toString().endsWith(" tag {owner:\"Alice\"}"), item.toString());
        // The tag name must not appear anywhere in the printed item.
        assertFalse(item.toString().contains("marks"));
    }
}
