package net.bralarix.Squid;

import java.util.Arrays;

public class PacketCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[4];

    static {
        Arrays.fill(STRINGS, "");
    }

    public PacketCheck() {
        super(STRINGS[0],
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                12,
                0);

        //Adds sub checks
        addCheck(new VelocityCheck(this, STRINGS[1], true, true));
        addCheck(new VelocityCheck3(this, STRINGS[2], true, true));
        addCheck(new VelocityCheck2(this, STRINGS[3], true, true));
    }
}
