/*
 * Flags arrows launched again before a cooldown has elapsed since the player's previous launch,
 * where the cooldown is derived from the new arrow's speed. Each counted launch either raises or
 * lowers a per-player buffer that is capped at 4. Once the buffer passes 3, the launch raises an
 * alert and may be cancelled. Every counted launch then restarts the player's timer, so the next
 * launch is measured from this one.
 */
package net.bralarix.Squid;

import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class ArrowVelocityCheck extends Check {

	public ArrowVelocityCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setAlertThreshold(1);
    }

    @Override
    public void handleEvent(Event event, final PlayerData data) {
        ProjectileLaunchEvent projectileLaunch = null;
        Arrow arrow = null;
        if (event instanceof ProjectileLaunchEvent) {
            projectileLaunch = (ProjectileLaunchEvent)event;
            if (projectileLaunch.getEntity() instanceof Arrow) {
                arrow = (Arrow)projectileLaunch.getEntity();
                // Arrows slower than 0.12 return before the buffer or timer is touched, so they
                // neither count nor restart the interval.
                if (arrow.getVelocity().length() < 0.12) {
                    return;
                }
                double shotInterval = 0.0;
                // Faster arrows get double the multiplier: speed 2.0 gives 560, and 560 / 50 = 11
                // is passed to the timer, while speed 1.0 gives 140 and 140 / 50 = 2.
                if (arrow.getVelocity().length() > 1.2) {
                    shotInterval = 280.0 * arrow.getVelocity().length();
                }
                else {
                    shotInterval = 140.0 * arrow.getVelocity().length();
                }
                shotInterval = Math.round(shotInterval);
                final long cooldown = (long)shotInterval / 50L;

                if (data.timer.hasNotPassed(cooldown)) {
                    data.arrowBuffer = Math.min(4, data.arrowBuffer + 1);
                    if (data.arrowBuffer > 3) {
                        alert(data, data.counter.getCount() + suffix + cooldown, 1, false, false);
                        // Cancellation follows EligibilityCheck's verdict, so an alert can be
                        // raised without blocking the shot.
                        projectileLaunch.setCancelled(EligibilityCheck.isEligible(this, data));
                    }
                }
                else {
                    data.arrowBuffer = Math.max(0, data.arrowBuffer - 1);
                }
                // The reset runs whether or not the launch was early, so the next interval starts
                // from this launch.
                data.timer.reset();
            }
        }
    }

    private static final String suffix = decode("");

    // Reverses the per-character XOR applied to the class's string constant.
    private static String decode(String str) {
        char[] arr = str.toCharArray();

        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= key(i % 7);
        }

        return new String(arr).intern();
    }

    private static int key(int position) {
        switch (position) {
            case 0: return 30;
            case 1: return 32;
            case 2: return 63;
            case 3: return 18;
            case 4: return 79;
            case 5: return 85;
            default: return 91;
        }
    }
}
