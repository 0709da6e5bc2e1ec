/*
 * Movement parent check, not exemptable, with maxRange 20 and threshold 2, holding a SpeedCheck2
 * and a JumpMotionCheck.
 */
package net.bralarix.Squid;

public class MotionCheck extends AbstractCheck {

    public MotionCheck() {
        super("", CheckCategory.MOVEMENT, true, false,
                false, false, 20,2);

        //Adds sub checks
        addCheck(new SpeedCheck2(this, "", true, true));
        addCheck(new JumpMotionCheck(this, "", true, true));
    }
}
