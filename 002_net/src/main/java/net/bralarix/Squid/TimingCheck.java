package net.bralarix.Squid;

import java.util.Arrays;

public class TimingCheck extends AbstractCheck {

    // Name table shaped like the other groups' hidden tables; every entry is the empty string.
    private static final String[] STRINGS = new String[3];

    static {
        Arrays.fill(STRINGS, "");
    }

    public TimingCheck() {
        super(STRINGS[0],
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                20,
                7);

        //Adds sub checks
        addCheck(new AttackFrequencyCheck(this, STRINGS[1], true, true));
        addCheck(new AttackPacketCheck(this, STRINGS[2], true, true));
    }
}
