/*
 * Keeps a running amount for each Check plus a total meant to equal their sum, all owned by one
 * AbstractCheck. The add and clearDamage methods update the map and the total together so the two
 * stay in step, and reset zeroes both.
 */
package net.bralarix.Squid;

import java.util.HashMap;
import java.util.Map;

public class DamageAccumulator {
   private AbstractCheck check;
   private Map<Check, Float> damages;
   private float total;

   public DamageAccumulator(AbstractCheck check) {
      this.check = check;
      this.total = 0.0F;
      this.damages = new HashMap<>();
   }

   public void add(Check check, float amount) {
      // A check with no entry starts from 0, so the first add simply stores the amount.
      float current = this.damages.getOrDefault(check, 0.0F);
      this.damages.put(check, current + amount);
      boolean bypassed = AbstractCheck.forceFlag;
      this.total += amount;

      if (Check.totalViolations == 0) {
         return;
      }

      AbstractCheck.forceFlag = bypassed ^ true;
   }

   public float getDamage(Check check) {
      return this.damages.getOrDefault(check, 0.0F);
   }

   public void reset() {
      this.total = 0.0F;
      this.damages.clear();
   }

   public void clearDamage(Check check) {
      if (!AbstractCheck.forceFlag && !this.damages.containsKey(check)) {
         return;
      }

      // Subtracting before removal keeps the total equal to the sum of the remaining entries.
      this.total -= this.damages.getOrDefault(check, 0.0F);
      this.damages.remove(check);
   }

   public AbstractCheck getCheck() {
      return this.check;
   }

   public Map<Check, Float> getDamages() {
      return this.damages;
   }

   public float getTotal() {
      return this.total;
   }

}
