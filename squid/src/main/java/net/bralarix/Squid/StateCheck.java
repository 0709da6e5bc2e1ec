/*
 * Registers a movement-category parent check that holds a single GlideCheck sub-check.
 */
package net.bralarix.Squid;

public class StateCheck extends AbstractCheck {

    public StateCheck() {
        super("", CheckCategory.MOVEMENT, true, false,
                false, false, 20,2);

        //Adds sub checks
        addCheck(new GlideCheck(this, "", true, true));
    }
}
