package net.bralarix.Squid;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ValidityCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[2];

    static {
        Arrays.fill(STRINGS, "");
    }

    public ValidityCheck() {
        super(STRINGS[0],CheckCategory.PLAYER, true, true, false, false,
                40, TimeUnit.MINUTES.toMillis(2), 40);

        //Adds sub checks
        addCheck(new ClientBrandCheck(this, STRINGS[1], true, true));
    }
}
