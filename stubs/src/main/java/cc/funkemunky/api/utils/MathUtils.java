// Stand-in for the Atlas library (cc.funkemunky.api): arithmetic on moves, times and rotations.
package cc.funkemunky.api.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class MathUtils {

    // Whether the position (not the rotation) differs between the two locations.
    public static boolean playerMoved(Location from, Location to) {
        return from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ();
    }

    public static double getVerticalDistance(Location from, Location to) {
        return Math.abs(to.getY() - from.getY());
    }

    public static double getDelta(double one, double two) {
        return Math.abs(one - two);
    }

    // Rounds half up to the given number of decimal places.
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    // Rounds to the nearest whole number.
    public static double round(double value) {
        return Math.round(value);
    }

    // Cuts the value down to the given number of decimal places.
    public static double trim(int places, double value) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.DOWN).doubleValue();
    }

    // Milliseconds since the given time.
    public static long elapsed(long time) {
        return System.currentTimeMillis() - time;
    }

    // Whether at least the given milliseconds have passed since the given time.
    public static boolean elapsed(long time, long needed) {
        return elapsed(time) >= needed;
    }

    // How far the player's view is off the entity: {yaw offset, pitch offset} in degrees, from the
    // player's eye location to the entity's eye location.
    public static double[] getOffsetFromEntity(Player player, LivingEntity entity) {
        Location eye = player.getEyeLocation();
        Location target = entity.getEyeLocation();
        double dx = target.getX() - eye.getX();
        double dy = target.getY() - eye.getY();
        double dz = target.getZ() - eye.getZ();
        double yaw = Math.toDegrees(Math.atan2(-dx, dz));
        double pitch = -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        double yawOffset = Math.abs(((eye.getYaw() - yaw) % 360.0D + 540.0D) % 360.0D - 180.0D);
        double pitchOffset = Math.abs(eye.getPitch() - pitch);
        return new double[]{yawOffset, pitchOffset};
    }
}
