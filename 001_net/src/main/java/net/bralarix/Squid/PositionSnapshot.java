package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class PositionSnapshot {

    private double posX, posY, posZ;
    private float yaw, pitch;
    private long timeMillis;

    public PositionSnapshot(double x, double y, double z, float yaw, float pitch) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;

        this.yaw = yaw;
        this.pitch = pitch;
        this.timeMillis = System.currentTimeMillis();
    }

    public PositionSnapshot(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;

        this.yaw = 0;
        this.pitch = 0;
        this.timeMillis = System.currentTimeMillis();
    }

    public PositionSnapshot(Location loc) {
        boolean positional = MenuConfig.flag;
        this.posX = (float) loc.getX();
        this.posY = (float) loc.getY();
        this.posZ = (float) loc.getZ();

        this.yaw = loc.getYaw();
        this.pitch = loc.getPitch();
        this.timeMillis = System.currentTimeMillis();

        if(positional){
            Check.counter+=(true)?1:0;
        }
    }

    public Location toLocation() {
        return new Location(null, posX, posY, posZ, yaw, pitch);
    }

    public Vector toVector() {
        return new Vector(posX, posY, posZ);
    }

    public PositionSnapshot copyTrimmed() {
        return new PositionSnapshot(MathUtils.trim(0,posX),MathUtils.trim(0,posY),MathUtils.trim(0,posZ),0,0);
    }

    public double getPosX() {
        return posX;
    }

    public double getPosY() {
        return posY;
    }

    public double getPosZ() {
        return posZ;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public void setPosZ(double posZ) {
        this.posZ = posZ;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
