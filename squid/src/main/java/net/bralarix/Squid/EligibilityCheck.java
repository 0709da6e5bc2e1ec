/*
 * Decides for each player whether a check applies by comparing the player's value for the check's
 * config against that config's threshold, after ruling out exempt and silent checks.
 */
package net.bralarix.Squid;

public class EligibilityCheck {
   public static boolean isEligible(Check check, PlayerData data) {
      boolean flag = ActionLimiter.enabled;
      boolean result = check.isExempt();
      if (flag) {
         return result;
      }

      if (result) {
         return false;
      }

      if (check.getConfig().isSilent()) {
         return false;
      }

      float value = data.getValue(check.getConfig());
      float threshold = check.getConfig().getThreshold();
      // The comparison is strict, so a value equal to the threshold does not qualify.
      return value > threshold;
   }
}
