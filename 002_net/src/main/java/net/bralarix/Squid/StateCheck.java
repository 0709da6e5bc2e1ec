package net.bralarix.Squid;

import java.util.Arrays;

public class StateCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[2];

    static {
        Arrays.fill(STRINGS, "");
    }

    public StateCheck() {
        super(STRINGS[0], CheckCategory.MOVEMENT, true, false,
                false, false, 20,2);

        //Adds sub checks
        addCheck(new GlideCheck(this, STRINGS[1], true, true));
    }
}
