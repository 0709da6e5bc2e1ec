// Stand-in for the Atlas library (cc.funkemunky.api): console output and entity hitboxes.
package cc.funkemunky.api.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class MiscUtils {

    public static void printToConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    // The entity's hitbox where it stands: 0.6 wide and deep, 1.8 high, its location at the bottom centre.
    public static BoundingBox getEntityBoundingBox(Entity entity) {
        Location location = entity.getLocation();
        return new BoundingBox((float) (location.getX() - 0.3D), (float) location.getY(), (float) (location.getZ() - 0.3D),
                (float) (location.getX() + 0.3D), (float) (location.getY() + 1.8D), (float) (location.getZ() + 0.3D));
    }
}
