package net.bralarix.Squid;

import cc.funkemunky.api.utils.PlayerUtils;

public class ExemptionUtil {
  public static boolean isExempt(PlayerData data) {
    // with the flag set, only the lowest bit of exemptTicks decides
    if (ActionLimiter.enabled) {
      return (data.exemptTicks & 1) != 0;
    }
    // Any single condition exempts the player. The timer test passes within 20 units of the
    // timer's last reset.
    return data.exemptTicks > 0
            || data.exemptTimer.hasNotPassed(20L)
            || PlayerUtils.isGliding(data.player)
            || data.graceTicks > 0
            || data.bypassTicks > 0
            || data.exempt
            || data.ignored
            || data.isIdle();
  }
}
