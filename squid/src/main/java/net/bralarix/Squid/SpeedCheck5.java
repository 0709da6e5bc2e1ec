/*
 * Compares each move's horizontal distance with a limit built from ground state, Speed level,
 * boost, Depth Strider, recent damage and walk speed, then scaled for velocity and for jumping
 * under a block. Over-limit moves by a player who is neither exempt nor idle feed a violation
 * counter, and the alert fires past a lag-dependent threshold.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class SpeedCheck5 extends Check {
   private static final String suffix;

   public SpeedCheck5(AbstractCheck parent, String name, boolean enabled, boolean experimental) {
      super(parent, name, enabled, experimental);
   }

   @Override
   public void handleObject(Object o, PlayerData data) {
      if (o instanceof MoveEvent) {
         MoveEvent event = (MoveEvent)o;
         float diff = (float)Math.hypot(event.getTo().getX() - event.getFrom().getX(), event.getTo().getZ() - event.getFrom().getZ());
         // Base is 0.3 on ground and 0.34 in air; on ground with Speed level 2 and nothing else,
         // the limit becomes 0.3 + 2 × 0.061 = 0.422.
         float limit = !data.onGround ? 0.34F : 0.3F;
         limit += PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.SPEED) * (data.onGround ? 0.061F : 0.048F);
         limit += data.boostTicks > 0 ? (data.onGround ? 0.2F : 0.1F) : 0.0F;
         limit += PlayerUtils.getDepthStriderLevel(data.player) > 1 ? 0.05F : 0.0F;
         limit += data.damageTimer.hasNotPassed(12L) ? 0.02F : 0.0F;
         // At walk speed 0.2 this adds nothing, while 0.3 adds 0.12.
         limit += (data.player.getWalkSpeed() - 0.2F) * 1.2F;
         // Applied after all additive terms, so velocity scales the whole sum: 0.422 becomes about
         // 0.928.
         limit = (float)(limit * (data.velocityTicks > 0 ? 2.2F : 1.0));
         limit *= data.blockAboveTicks > 0 && data.jumpTicks < 5 ? (data.onGround ? 1.35F : 2.4F) : 1.0F;
         if (diff > limit && !data.speedExempt && !data.isIdle()) {
            // The threshold is 38 only when the player neither lagged recently nor has lagged;
            // otherwise it is 45.
            if (data.speedViolations.exceedsAfter(data.recentlyLagged ? 45 : (!data.hasLagged() ? 38 : 45), 1000L)) {
               this.alert(data, diff + suffix + limit, 1, false, true);
            }

            // Returning here skips the reset below, so the count keeps building.
            return;
         }

         // Within the limit or exempt: clear the violation count
         data.speedViolations.setCount(0);
      }

   }

   static {
      // XOR-decodes the obfuscated string constant
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 35;
               break;
            case 1:
               key = 80;
               break;
            case 2:
               key = 26;
               break;
            case 3:
               key = 13;
               break;
            case 4:
               key = 54;
               break;
            case 5:
               key = 79;
               break;
            default:
               key = 88;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      String decoded = new String(chars);
      suffix = decoded.intern();
   }
}
