/*
 * Flags gliding players who are not allowed to fly yet are not descending. Each move event is
 * skipped unless the player actually moved, is off the ground and is gliding without flight
 * permission; an alert then needs both non-negative vertical motion and the glide violation
 * counter passing its threshold.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

public class FlightCheck2 extends Check {
    public FlightCheck2(AbstractCheck configValue, String configName, boolean defaultEnabled, boolean defaultPunishable) {
        super(configValue, configName, defaultEnabled, defaultPunishable);
        this.setMinVersion(ProtocolVersion.V1_9);
    }

    @Override
    public void handleObject(Object val, PlayerData data) {
        if (!(val instanceof MoveEvent)) return;
        MoveEvent e = (MoveEvent) val;

        if (!MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation()) || data.onGround
                || !PlayerUtils.isGliding(e.getPlayer()) || e.getPlayer().getAllowFlight()) return;

        // The counter is only consulted when deltaY is zero or positive, because the &&
        // short-circuits before exceedsAfter runs.
        boolean vl = data.motionTracker.deltaY >= 0.0 && data.glideViolations.exceedsAfter(15, 250L);

        if (vl) {
            this.alert(data, "", 1, true, true);
        }
    }

    public static int flightTicks;
}
