package net.bralarix.Squid;

public class ViolationChecker {

    public static boolean exceedsThreshold(Check check, PlayerData data){
        boolean enabled,isExperimental;
        enabled = check.isEnabled();
        if(!enabled) return false;
        isExperimental = check.getConfig().isExperimental();
        if(!isExperimental) return false;

        float vl = data.getViolationLevel(check.getConfig());
        return vl > check.getConfig().getMaxVl();
    }

   public static boolean shouldCancel(Check check, PlayerData data) {
      boolean flag = ActionLimiter.enabled;
      boolean result = check.isExempt();
      if (flag) {
         return result;
      }

      if (!result) {
         return false;
      }

      if (!check.getConfig().isSilent()) {
         return false;
      }

      float value = data.getViolationLevel(check.getConfig());
      float threshold = check.getConfig().getThreshold();
      return value > threshold;
   }
}
