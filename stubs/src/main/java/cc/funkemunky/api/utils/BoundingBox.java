// Stand-in for the Atlas library (cc.funkemunky.api): an axis-aligned box.
package cc.funkemunky.api.utils;

public class BoundingBox {
    public float minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    // A new box, larger by the given amounts on each side.
    public BoundingBox grow(float x, float y, float z) {
        return new BoundingBox(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    // Whether the two boxes overlap (touching faces do not count).
    public boolean intersectsWithBox(BoundingBox other) {
        return other.maxX > minX && other.minX < maxX
                && other.maxY > minY && other.minY < maxY
                && other.maxZ > minZ && other.minZ < maxZ;
    }
}
