package net.bralarix.Squid;

import java.util.Arrays;

public class MotionCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[3];

    static {
        Arrays.fill(STRINGS, "");
    }

    public MotionCheck() {
        super(STRINGS[0], CheckCategory.MOVEMENT, true, false,
                false, false, 20,2);

        //Adds sub checks
        addCheck(new SpeedCheck2(this, STRINGS[1], true, true));
        addCheck(new JumpMotionCheck(this, STRINGS[2], true, true));
    }
}
