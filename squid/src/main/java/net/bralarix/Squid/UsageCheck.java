/*
 * Builds a movement-category check and attaches two sub checks, a speed check and a potion speed
 * check.
 */
package net.bralarix.Squid;

public class UsageCheck extends AbstractCheck {

    public UsageCheck() {
        super("",CheckCategory.MOVEMENT, true, true, false, false,
                50,20);

        //Adds sub checks
        addCheck(new SpeedCheck3(this, "", true, true));
        addCheck(new PotionSpeedCheck(this, "", true, true));
    }
}
