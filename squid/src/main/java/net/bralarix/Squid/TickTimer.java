/*
 * Measures time in ticks against the plugin-wide counter from Squid.getInstance(): reset stores
 * the current count in startTick, and elapsed subtracts it from the live count, so every
 * comparison method reads from the same start point. A holder resets the timer when its event
 * happens and later tests a threshold.
 */
package net.bralarix.Squid;

public class TickTimer {
    public int startTick;
    private PlayerData target;

    public TickTimer(PlayerData target) {
        this.target = target;
        this.reset();
    }

    /**
     * Static and independent of startTick: compares wall-clock milliseconds, e.g. true when
     * pastTime was 1000 ms ago and time is 500.
     */
    public static boolean hasElapsed(long pastTime, long time) {
        return System.currentTimeMillis() - pastTime >= time;
    }

    public boolean isUnchanged() {
        return this.startTick == Squid.getInstance().getCounter();
    }

    public void reset() {
        this.startTick = Squid.getInstance().getCounter();
    }

    public long elapsed() {
        return Squid.getInstance().getCounter() - this.startTick;
    }

    /**
     * Moving the start back makes elapsed grow; with startTick 100, counter 104 and rewind(3),
     * elapsed goes from 4 to 7. shift does the same.
     */
    public void rewind(int ticks) {
        this.startTick -= ticks;
    }

    public boolean hasPassed(long l) {
        return this.elapsed() >= l;
    }

    public boolean hasNotPassed(long l) {
        return !this.hasPassed(l);
    }

    public boolean hasElapsed(long l) {
        return this.elapsed() >= l;
    }

    public boolean hasNotElapsed(long l) {
        return !this.hasElapsed(l);
    }

    public void shift(int ticks) {
        this.startTick -= ticks;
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

        // With ActionLimiter.enabled the result is the low bit of comparison, which is set for
        // both -1 and 1, so it is true whenever elapsed differs from ticks, false only when they
        // are equal, and the timer is not reset.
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

    public boolean elapsedOrReset(long l, boolean flag) {
        long elapsed = this.elapsed();
        int n;
        if (elapsed < l) {
            n = -1;
        } else if (elapsed == l) {
            n = 0;
        } else {
            n = 1;
        }

        if (ActionLimiter.enabled) {
            return (n & 1) != 0;
        }
        if (n >= 0) {
            if (flag)
                this.reset();
            return true;
        }
        return false;
    }
}
