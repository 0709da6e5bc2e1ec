/*
 * Reports whether a player's violation level for a check is strictly above the check's configured
 * maximum; it always returns false for disabled or experimental checks.
 */
package net.bralarix.Squid;

public class ViolationChecker {

    public static boolean exceedsThreshold(Check check, PlayerData data){
        boolean enabled,isExperimental;
        enabled = check.isEnabled();
        if(!enabled) return false;
        isExperimental = check.getConfig().isExperimental();
        if(isExperimental) return false;

        float vl = data.getViolationLevel(check.getConfig());
        return vl > check.getConfig().getMaxVl();
    }
}
