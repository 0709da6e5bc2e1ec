/*
 * Combat parent check, exemptable, with maxRange 12 and threshold 0, holding three velocity
 * sub-checks added as VelocityCheck, VelocityCheck3, VelocityCheck2.
 */
package net.bralarix.Squid;

public class PacketCheck extends AbstractCheck {

    public PacketCheck() {
        super("",
                CheckCategory.COMBAT,
                true,
                true,
                false,
                false,
                12,
                0);

        //Adds sub checks
        addCheck(new VelocityCheck(this, "", true, true));
        addCheck(new VelocityCheck3(this, "", true, true));
        addCheck(new VelocityCheck2(this, "", true, true));
    }
}
