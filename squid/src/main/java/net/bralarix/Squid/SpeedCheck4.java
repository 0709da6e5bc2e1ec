/*
 * Limits horizontal movement per move event (when PotionSpeedCheck.flowFlag is zero), using
 * motionTracker.deltaXZ against a ceiling built from air or ground ticks. The ceiling then adds
 * the Speed potion level, boost timers, recent damage and walk speed. Moves over the ceiling by a
 * non-idle player add weight to speedVerbose, and an alert reports the measured and allowed
 * values. Any move within the ceiling resets the counter.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class SpeedCheck4 extends Check {
   private static final String MESSAGE_PART;

   static {
      // XOR-decoded once at class load
      char[] chars = "fff".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 70;
               break;
            case 1:
               key = 88;
               break;
            case 2:
               key = 70;
               break;
            case 3:
               key = 82;
               break;
            case 4:
               key = 41;
               break;
            case 5:
               key = 59;
               break;
            default:
               key = 95;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // The resulting text separates the measured speed from the limit in alert messages.
      MESSAGE_PART = new String(chars).intern();
   }

   public SpeedCheck4(AbstractCheck parent, String name, boolean enabled, boolean punish) {
      super(parent, name, enabled, punish);
   }

   @Override
   public void handleObject(Object object, PlayerData data) {
      int mode = PotionSpeedCheck.flowFlag;
      if (mode == 0) {
         if (!(object instanceof MoveEvent)) {
            return;
         }
      }

      MoveEvent event = (MoveEvent)object;
      int airValue;
      if (mode == 0) {
         if (data.speedExempt) {
            return;
         }

         if (!MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation())) {
            return;
         }

         airValue = data.airTicks;
      } else {
         airValue = data.speedExempt ? 1 : 0;
      }

      double limit;
      if (airValue > 0) {
         // Air ticks are capped at 16, so the airborne limit stops shrinking at about 0.37 * 0.851
         // = 0.315.
         limit = 0.37D * Math.pow(0.99D, Math.min(16, data.airTicks));
         if (mode != 0) {
            limit = 0.34D - 0.0055D * Math.min(9, data.groundTicks);
         }
      } else {
         // Ground ticks are capped at 9, bottoming the limit at 0.34 - 0.0495 = 0.2905.
         limit = 0.34D - 0.0055D * Math.min(9, data.groundTicks);
      }

      // Each Speed level adds 0.06 on ground or 0.045 in the air.
      double factor = PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.SPEED) * (data.onGround ? 0.06F : 0.045F);
      if (mode == 0) {
         limit += factor;
         // After the potion bonus is added, factor is reused as the boost multiplier: 2.5 while
         // boostTicks is positive, otherwise 1.
         factor = data.boostTicks > 0 ? 2.5D : 1.0D;
      }

      limit *= factor;
      limit *= data.strongBoostTicks > 0 ? 3.4D : 1.0D;
      if (mode == 0) {
         // The ground boost multiplier applies only during the first five ground ticks
         // (groundTicks below 6).
         limit *= data.groundBoostTicks > 0 && data.groundTicks < 6 ? 2.5D : 1.0D;
      } else {
         limit *= data.groundBoostTicks < 6 ? 2.5D : 1.0D;
      }

      // These additive terms come after the multipliers, so boosts do not scale them. A walk speed
      // of 0.3 adds (0.3 - 0.2) * 2 = 0.2.
      limit += data.extraSpeedTicks > 0 ? 0.1D : 0.0D;
      limit += data.damageTimer.hasNotPassed(15L) ? 0.1D : 0.0D;
      limit += (data.player.getWalkSpeed() - 0.2D) * 2.0D;
      if (mode == 0) {
         if (data.motionTracker.deltaXZ > limit && !data.isIdle()) {
            int threshold = data.lenient || data.hasLagged() ? 45 : 38;
            // Moves more than 1.4 times the limit count 3 toward the threshold, others 2. For
            // example, 0.45 against 0.3 is 1.5, giving 3.
            if (data.speedVerbose.exceedsAfter(threshold, 1200L, data.motionTracker.deltaXZ / limit > 1.4D ? 3 : 2)) {
               this.alert(data, MathUtils.round(data.motionTracker.deltaXZ, 4) + MESSAGE_PART + MathUtils.round(limit, 4), 1, false, true);
            }

            // Returning here skips the reset, so consecutive violations accumulate.
            return;
         }
      }

      data.speedVerbose.setCount(0);
   }
}
