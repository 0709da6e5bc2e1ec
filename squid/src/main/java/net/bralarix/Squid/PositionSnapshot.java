/*
 * Captures a position (x, y, z), a look direction (yaw, pitch) and the millisecond wall-clock time
 * it was built, and turns it back into a Bukkit Location or Vector. Every field can be changed
 * through the setters. The Pos* and TimeMillis accessors read and write the same fields as the
 * plain getters and setters. trimmed and copyTrimmed build a new snapshot and leave this one as it
 * is.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class PositionSnapshot {
    /**
     * Coordinates and rotation are kept as plain fields rather than a Location, so a snapshot
     * holds no world.
     */
    private double x, y, z;
    private float yaw, pitch;
    private long timestamp;

    public PositionSnapshot(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        // The timestamp records when the object was built, not when the movement happened, unless
        // setTimestamp or setTimeMillis replaces it later.
        this.timestamp = System.currentTimeMillis();
    }

    public PositionSnapshot(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = 0;
        this.pitch = 0;
        this.timestamp = System.currentTimeMillis();
    }

    public PositionSnapshot(Location location) {
        boolean trackingEnabled = ActionLimiter.enabled;
        x = location.getX();
        y = location.getY();
        z = location.getZ();
        yaw = location.getYaw();
        pitch = location.getPitch();
        this.timestamp = System.currentTimeMillis();
        if (trackingEnabled) {
            Check.totalViolations++;
        }
    }

    public Location toLocation() {
        // The Location is built with a null world, so it carries only coordinates and rotation
        // until a world is set on it.
        return new Location(null, x, y, z, yaw, pitch);
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    /**
     * Returns a new snapshot: each coordinate goes through MathUtils.trim with precision 0, and
     * yaw and pitch become 0.
     */
    public PositionSnapshot trimmed() {
        return new PositionSnapshot(MathUtils.trim(0, x), MathUtils.trim(0, y), MathUtils.trim(0, z), 0.0f, 0.0f);
    }

    /**
     * Gives the same result as trimmed().
     */
    public PositionSnapshot copyTrimmed() {
        return new PositionSnapshot(MathUtils.trim(0,x),MathUtils.trim(0,y),MathUtils.trim(0,z),0,0);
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

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getPosX() {
        return x;
    }

    public double getPosY() {
        return y;
    }

    public double getPosZ() {
        return z;
    }

    public long getTimeMillis() {
        return timestamp;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPosX(double posX) {
        this.x = posX;
    }

    public void setPosY(double posY) {
        this.y = posY;
    }

    public void setPosZ(double posZ) {
        this.z = posZ;
    }

    public void setTimeMillis(long timeMillis) {
        this.timestamp = timeMillis;
    }
}
