package net.bralarix.Squid;

import java.util.Arrays;

public class UsageCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[3];

    static {
        Arrays.fill(STRINGS, "");
    }

    public UsageCheck() {
        super(STRINGS[0],CheckCategory.MOVEMENT, true, true, false, false,
                50,20);

        //Adds sub checks
        addCheck(new SpeedCheck3(this, STRINGS[1], true, true));
        addCheck(new PotionSpeedCheck(this, STRINGS[2], true, true));
    }
}
