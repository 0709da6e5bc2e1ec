// Stand-in for the Atlas library (cc.funkemunky.api): the game versions, and the one the running server speaks.
package cc.funkemunky.api.tinyprotocol.api;

public enum ProtocolVersion {
    V1_7("v1_7_R4"),
    V1_8("v1_8_R3"),
    V1_9("v1_9_R2"),
    V1_10("v1_10_R1"),
    V1_11("v1_11_R1"),
    V1_12("v1_12_R1"),
    V1_13("v1_13_R2");

    // The server stand-in offers the 1.12 API (sweep-attack damage, pre-1.13 material names).
    private static final ProtocolVersion gameVersion = V1_12;

    private final String serverVersion;

    ProtocolVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public static ProtocolVersion getGameVersion() {
        return gameVersion;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public boolean isOrAbove(ProtocolVersion version) {
        return ordinal() >= version.ordinal();
    }

    public boolean isBelow(ProtocolVersion version) {
        return ordinal() < version.ordinal();
    }
}
