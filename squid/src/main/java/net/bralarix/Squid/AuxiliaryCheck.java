/*
 * Combat parent check, exemptable and not listening, with maxRange 20 and threshold 7, whose only
 * sub-check is a ReachCheck added at construction.
 */
package net.bralarix.Squid;

public class AuxiliaryCheck extends AbstractCheck {

    public AuxiliaryCheck() {
        super("",
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                20,
                7);

        //Adds sub checks
        addCheck(new ReachCheck(this, "", true, true));
    }
}
