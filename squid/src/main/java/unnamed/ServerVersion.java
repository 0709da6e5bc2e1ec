package unnamed;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;

/**
 * The server versions, in order; the current one is the version the running server names (e.g. v1_12_R1).
 */
public enum ServerVersion {

    MC1_7_R4(704),
    MC1_8_R3(803),
    MC1_9_R2(902),
    MC1_10_R1(1001),
    MC1_11_R1(1101),
    MC1_12_R1(1201),
    MC1_13_R2(1302);

    private final int versionId;

    ServerVersion(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionId() {
        return versionId;
    }

    public static ServerVersion getCurrent() {
        return valueOf("MC" + ProtocolVersion.getGameVersion().getServerVersion().substring(1));
    }

    /** Whether the server carries gson, which JsonUtil serializes with. */
    public static boolean isJsonSupported() {
        try {
            Class.forName("com.google.gson.Gson");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
