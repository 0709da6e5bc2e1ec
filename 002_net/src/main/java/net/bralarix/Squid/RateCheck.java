package net.bralarix.Squid;

import java.util.Arrays;

public class RateCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[4];

    static {
        Arrays.fill(STRINGS, "");
    }

    public RateCheck() {
        super(STRINGS[0],CheckCategory.MOVEMENT, true, true, false, false,
                50,20);

        //Adds sub checks
        addCheck(new FrictionCheck(this, STRINGS[1], true, true));
        addCheck(new SpeedCheck4(this, STRINGS[2], true, true));
        addCheck(new SpeedCheck5(this, STRINGS[3], true, true));
    }
}
