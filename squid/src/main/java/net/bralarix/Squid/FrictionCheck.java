/*
 * On each move event (when PotionSpeedCheck.flowFlag is zero), skips exempt, lenient or idle
 * players and moves with no position change, then compares horizontal speed against a limit. The
 * limit is the larger of two values: the previous speed times a drag factor from the block
 * underneath, and a base move speed from sprinting, walk speed and Speed level. Fast moves while
 * not standing on a block, at default walk speed, build up frictionVerbose toward an alert. Other
 * moves reset it. data.lastSpeed carries each result into the next call, so the check relies on
 * events arriving in order.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;
import cc.funkemunky.api.utils.ReflectionsUtil;

import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class FrictionCheck extends Check {
   public FrictionCheck(AbstractCheck parent, String name, boolean enabled, boolean punish) {
      super(parent, name, enabled, punish);
      this.setAlerting(true);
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
      boolean proceed;
      if (mode == 0) {
         if (ExemptionUtil.isExempt(data)) {
            return;
         }

         if (data.lenient) {
            return;
         }

         if (data.isIdle()) {
            return;
         }

         proceed = MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation());
      } else {
         proceed = ExemptionUtil.isExempt(data);
      }

      if (proceed) {
         // The block below is taken from the player's current location, not from the event's from
         // or to positions.
         Block block = data.player.getLocation().clone().subtract(0.0D, 1.0D, 0.0D).getBlock();
         // Squared distance between the actual horizontal move and a half-block step along the view direction
         double distanceSquared = (new Vector(event.getTo().getX() - event.getFrom().getX(), 0.0D, event.getTo().getZ() - event.getFrom().getZ())).distanceSquared(new Vector(-Math.sin(event.getPlayer().getEyeLocation().getYaw() * 3.1415927F / 180.0F) * 1.0D * 0.5D, 0.0D, Math.cos(event.getPlayer().getEyeLocation().getYaw() * 3.1415927F / 180.0F) * 1.0D * 0.5D));
         float speed = (float)Math.hypot(event.getTo().getX() - event.getFrom().getX(), event.getTo().getZ() - event.getFrom().getZ());
         // A solid block gives its reflected friction value. Otherwise 0.68 is used, so on ground
         // the drag is 0.68 * 0.91 = 0.6188.
         float friction = data.standingOnBlock && (mode != 0 || block.getType().isSolid()) ? ReflectionsUtil.getFriction(block) : 0.68F;
         // In the air only the 0.91 factor applies; for example, a lastSpeed of 0.3 allows 0.273
         // from carried momentum.
         float drag = !event.isOnGround() ? 0.91F : friction * 0.91F;
         float limit = Math.max(data.lastSpeed * drag, this.getMoveSpeed(data, distanceSquared));
         if (mode == 0) {
            // Example: a limit of 0.28 and a speed of 0.36 give a ratio of about 1.286, which
            // passes 1.26.
            if (speed / limit > 1.26F && !data.standingOnBlock) {
               if (data.player.getWalkSpeed() == 0.2F) {
                  if (data.frictionVerbose.exceedsAfter(12, 550L) || distanceSquared / limit > 5.0D) {
                     this.alert(data, "", 1, true, true);
                  }

                  // lastSpeed is still updated here, but the return skips the counter reset below,
                  // so repeated flags accumulate.
                  data.lastSpeed = speed;
                  return;
               }
            }
         }

         data.frictionVerbose.setCount(0);
         data.lastSpeed = speed;
      }
   }

   private float getMoveSpeed(PlayerData data, double distanceSquared) {
      // The conditional binds first, so the extra 0.06 for a large direction gap is added only to
      // the walking base. Example: walking, distanceSquared 0.2, walk speed 0.2, no potion gives
      // 0.2159 + 0.06 = 0.2759.
      return (data.player.isSprinting() ? 0.2806F : 0.2159F + (distanceSquared > 0.11999999731779099D ? 0.06F : 0.0F)) + (data.player.getWalkSpeed() - 0.2F) + PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.SPEED) * 0.06F;
   }
}
