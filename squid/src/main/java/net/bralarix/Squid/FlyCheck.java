/*
 * Flags sustained upward movement by adding each rising move's vertical delta to a per-player
 * ascent buffer. A move counts only if it changes position, has no boost ticks and the player is
 * not exempt. An alert fires when the buffer lands on an exact multiple of 0.5 above 0.51, and any
 * other move event resets the buffer.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;

public class FlyCheck extends Check {
   private static final String suffix;

   public FlyCheck(AbstractCheck parent, String name, boolean enabled, boolean experimental) {
      super(parent, name, enabled, experimental);
   }

   @Override
   public void handleObject(Object o, PlayerData data) {
      if (o instanceof MoveEvent) {
         MoveEvent event = (MoveEvent)o;
         if (MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation())
               && data.motionTracker.deltaY > 0.0
               && data.boostTicks == 0
               && !ExemptionUtil.isExempt(data)) {
            data.ascendBuffer = data.ascendBuffer + data.motionTracker.deltaY;
            // Non-multiples return without resetting, so the buffer keeps growing; for example, a
            // first delta of 0.42 leaves 0.42 stored with no alert.
            if (data.ascendBuffer % 0.5 != 0.0) {
               return;
            }

            // Only multiples of 0.5 get here, so this passes from 1.0 upward: deltas of 0.5 then
            // 0.5 give 0.5 (no alert) and then 1.0 (alert).
            if (data.ascendBuffer > 0.51) {
               this.alert(data, data.ascendBuffer + suffix, 1, false, true);
            }

            return;
         }

         // Not rising, or exempt: reset the accumulated ascent
         data.ascendBuffer = 0L;
      }
   }

   static {
      // XOR-decodes the obfuscated string constant
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 111;
               break;
            case 1:
               key = 110;
               break;
            case 2:
               key = 102;
               break;
            case 3:
               key = 87;
               break;
            case 4:
               key = 2;
               break;
            case 5:
               key = 67;
               break;
            default:
               key = 26;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      String decoded = new String(chars);
      suffix = decoded.intern();
   }
}
