package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

/**
 * Builds a player-category check, passing two minutes in milliseconds (120000) as one argument,
 * and attaches a client brand sub check.
 */
public class ValidityCheck extends AbstractCheck {

    public ValidityCheck() {
        super("",CheckCategory.PLAYER, true, true, false, false,
                40, TimeUnit.MINUTES.toMillis(2), 40);

        //Adds sub checks
        addCheck(new ClientBrandCheck(this, "", true, true));
    }
}
