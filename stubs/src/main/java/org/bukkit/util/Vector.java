// Stand-in for the game server's API (org.bukkit.util): a direction or offset in three dimensions.
package org.bukkit.util;

/**
 * Stores three coordinates; length and distance are Euclidean, and distanceSquared skips the
 * square root.
 */
public class Vector {
    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public double distanceSquared(Vector o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distance(Vector o) {
        return Math.sqrt(distanceSquared(o));
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
