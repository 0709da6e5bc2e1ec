/*
 * Groups three movement sub-checks, FrictionCheck, SpeedCheck4 and SpeedCheck5, under one
 * movement-category parent check built in the constructor.
 */
package net.bralarix.Squid;

public class RateCheck extends AbstractCheck {

    public RateCheck() {
        super("",CheckCategory.MOVEMENT, true, true, false, false,
                50,20);

        //Adds sub checks
        addCheck(new FrictionCheck(this, "", true, true));
        addCheck(new SpeedCheck4(this, "", true, true));
        addCheck(new SpeedCheck5(this, "", true, true));
    }
}
