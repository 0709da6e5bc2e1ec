/*
 * Alerts on any move event whose target pitch is beyond 90 degrees in either direction, which
 * normal head rotation cannot reach.
 */
package net.bralarix.Squid;

import unnamed.PagingException;

public class PitchCheck
extends Check {
    /**
     * The constructor flips this whenever a PitchCheck is built while Check.totalViolations is
     * nonzero; AbilitiesCheck reads it.
     */
    public static boolean inverted;

    public PitchCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
        boolean previous = inverted;
        try {
            if (Check.totalViolations == 0) {
                return;
            }
            inverted = !previous;
            return;
        }
        catch (PagingException bridgeException) {
            throw bridgeException;
        }
    }

    @Override
    public void handleObject(Object object, PlayerData playerData) {
        if (inverted || object instanceof MoveEvent) {
            MoveEvent moveEvent = (MoveEvent)object;
            if (Math.abs(moveEvent.getTo().getPitch()) > 90.0f) {
                this.alert(playerData, "", 1, false, true);
            }
            return;
        }
    }
}
