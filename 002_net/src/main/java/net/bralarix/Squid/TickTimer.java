package net.bralarix.Squid;

public class TickTimer {
   public int tick;
   private PlayerData data;

   public TickTimer(PlayerData data) {
      this.data = data;
      this.reset();
   }

   public static boolean hasElapsed(long start, long duration) {
      return System.currentTimeMillis() - start >= duration;
   }

   public boolean isUnchanged() {
      return this.tick == Squid.getInstance().getCurrentTick();
   }

   public void reset() {
      this.tick = Squid.getInstance().getCurrentTick();
   }

   public long elapsed() {
      return (long)(Squid.getInstance().getCurrentTick() - this.tick);
   }

   public void shift(int ticks) {
      this.tick -= ticks;
   }

   public boolean elapsedAtLeast(long ticks) {
      return this.elapsed() >= ticks;
   }

   public boolean elapsedLessThan(long ticks) {
      return this.elapsed() < ticks;
   }

   public boolean checkElapsed(long ticks, boolean resetIfElapsed) {
      boolean flag = ActionLimiter.enabled;
      long elapsed = this.elapsed();
      int comparison;
      if (elapsed < ticks) {
         comparison = -1;
      } else if (elapsed == ticks) {
         comparison = 0;
      } else {
         comparison = 1;
      }

      if (flag) {
         return (comparison & 1) != 0;
      }

      if (comparison < 0) {
         return false;
      }

      if (resetIfElapsed) {
         this.reset();
      }

      return true;
   }
}
