package net.bralarix.Squid;

import java.util.Arrays;

public class AuxiliaryCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[2];

    static {
        Arrays.fill(STRINGS, "");
    }

    public AuxiliaryCheck() {
        super(STRINGS[0],
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                20,
                7);

        //Adds sub checks
        addCheck(new ReachCheck(this, STRINGS[1], true, true));
    }
}
