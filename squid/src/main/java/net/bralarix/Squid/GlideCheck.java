/*
 * Raises an alert on a move event that changes position when an airborne player, reported as
 * gliding by PlayerUtils and lacking flight permission, has a vertical delta of zero or more, once
 * glideViolations passes its exceedsAfter(15, 250L) test. The nested guards mean any failing
 * condition ends handling of that event.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

public class GlideCheck extends Check {


    public GlideCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
        super(abstractCheck, checkName, enabled, executable);
        setMinVersion(ProtocolVersion.V1_9);
    }

    @Override
    public void handleObject(Object o, PlayerData playerData) {

        if (o instanceof MoveEvent) {

            MoveEvent event = (MoveEvent) o;

            if (!MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation())) return;

            if (!playerData.onGround) {

                if (PlayerUtils.isGliding(event.getPlayer())) {

                    if (!event.getPlayer().getAllowFlight()) {

                        // A delta of exactly 0.0 passes too, so level gliding is treated the same
                        // as rising.
                        if (playerData.motionTracker.deltaY >= 0.0) {

                            if (playerData.glideViolations.exceedsAfter(15, 250L)) {

                                alert(playerData, "", 1, true, true);

                            }
                        }
                    }
                }
            }
        }
    }
}
