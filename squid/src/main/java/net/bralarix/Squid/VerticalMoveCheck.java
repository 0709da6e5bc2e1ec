/*
 * Flags height-changing moves by a player who has been off the ground for a while, skipping
 * exempt, flying or recently idle players. Past 15 air ticks it consults the activity counter; any
 * qualifying move at 15 air ticks or fewer clears that counter.
 */
package net.bralarix.Squid;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;

public class VerticalMoveCheck extends Check {

    public VerticalMoveCheck(AbstractCheck data, String name, boolean enabled, boolean experimental) {
        super(data, name, enabled, experimental);
        // Lowers Check's default threshold of 10.
        this.setAlertThreshold(3);
    }
    public static boolean verbose = false;

    @Override
    public void handleEvent(Event e, PlayerData data) {
        if (!(e instanceof PlayerMoveEvent))

            return;
        PlayerMoveEvent event = (PlayerMoveEvent)e;


        if (data.moveExempt)

            return;

        if (event.getTo().getY() == event.getFrom().getY())

            return;
        if (data.exemptTicks != 0)

            return;

        if (data.allowedFlight)
            return;

        if (!data.moveTimer.hasNotPassed(5))
            return;

        if (!data.lastGroundTimer.hasPassed(7))
            return;

        if (data.verticalExempt)
            return;

        if (data.airTicks > 15) {
            if (data.activityCheck.exceedsAfter(15, 1500, 2))

                this.alert(data, "", 1, true, true);

            return;
        }
        data.activityCheck.setCount(0);
    }
}
