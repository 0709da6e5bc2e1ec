/*
 * Counts a player's repeated actions against a limit, pairing the count with a TickTimer that is
 * reset on every counted action. The exceedsAfter variants ask the timer first: once it no longer
 * reports recent activity, counting restarts at zero, so only bursts inside the window build up.
 * Windows are given in milliseconds and divided by 50 to get ticks.
 */
package net.bralarix.Squid;

public class ActionLimiter {
   public TickTimer timer;
   private int count = 0;
   private PlayerData data;
   public static boolean enabled;

   public ActionLimiter(PlayerData data) {
      this.data = data;
      this.timer = new TickTimer(data);
   }

   public boolean consume(int limit) {
      this.timer.reset();
      // Post-increment compares the count from before this call: with limit 3 the calls see 0, 1,
      // 2, 3, 4, so the fifth call is the first to return true.
      return this.count++ > limit;
   }

   public boolean addAndCheck(int limit, int amount) {
      this.timer.reset();
      this.count += amount;
      return this.count > limit;
   }

   public boolean exceedsAfter(int limit, long window) {
      boolean flag = enabled;
      // Widens the window by the round-trip time above 50 ms; for example, window 1000 with
      // roundTripTime 150 gives 1100 ms, which becomes 22 ticks after the division.
      long adjusted = window + (this.data.roundTripTime - 50L);
      boolean recent = this.timer.hasNotPassed(adjusted / 50L);
      if (flag) {
         return recent;
      }

      // Activity outside the window restarts counting from zero and reports no excess.
      if (!recent) {
         this.count = 0;
         this.timer.reset();
         return false;
      }

      this.timer.reset();
      return this.count++ > limit;
   }

   public boolean exceedsAfter(int limit, long window, int amount) {
      boolean flag = enabled;
      // Unlike the other overload, no round-trip allowance is added here.
      boolean recent = this.timer.hasNotPassed(window / 50L);
      if (flag) {
         return recent;
      }

      if (!recent) {
         this.count = 0;
         this.timer.reset();
         return false;
      }

      this.timer.reset();
      this.count += amount;
      return this.count > limit;
   }

   public void decrement() {
      this.count = this.count > 0 ? this.count - 1 : 0;
   }

   public void subtract(int amount) {
      this.count = this.count > 0 ? this.count - amount : 0;
   }

   public TickTimer getTimer() {
      return this.timer;
   }

   public int getCount() {
      return this.count;
   }

   public PlayerData getData() {
      return this.data;
   }

   public void setTimer(TickTimer timer) {
      this.timer = timer;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setData(PlayerData data) {
      this.data = data;
   }

}
