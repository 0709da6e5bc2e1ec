/*
 * Groups two combat sub checks, for attack frequency and attack packets, under one combat-category
 * check built in the constructor through addCheck.
 */
package net.bralarix.Squid;

public class TimingCheck extends AbstractCheck {

    public TimingCheck() {
        super("",
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                20,
                7);

        //Adds sub checks
        addCheck(new AttackFrequencyCheck(this, "", true, true));
        addCheck(new AttackPacketCheck(this, "", true, true));
    }
}
