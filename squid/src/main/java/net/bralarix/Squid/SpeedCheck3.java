/*
 * Flags horizontal movement above a fixed limit for players marked with limitedMovement. A move is
 * skipped when the player did not move, is movementExempt, or isIdle. The move's deltaXZ is then
 * compared to 0.15 when lowerSpeedLimit is set and to 0.25 otherwise. An over-limit move either
 * alerts, if speedBuffer reports that it was exceeded, or decrements speedBuffer.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;

public class SpeedCheck3 extends Check
{
	public SpeedCheck3(final AbstractCheck abstractCheck, final String name, final boolean enabled, final boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
        // This is set once in the constructor, before any event reaches handleObject.
        this.setAlertThreshold(20);
    }
    
    @Override
    public void handleObject(final Object object, final PlayerData playerData) {
        if (object instanceof MoveEvent) {
            final MoveEvent moveEvent = (MoveEvent)object;
            if (!MathUtils.playerMoved(moveEvent.getFrom().toLocation(), moveEvent.getTo().toLocation())) {
                return;
            }
            if (playerData.movementExempt) {
                return;
            }
            if (!playerData.limitedMovement) {
                return;
            }
            if (playerData.isIdle()) {
                return;
            }
            final double distance = playerData.motionTracker.deltaXZ;
            // For example, a deltaXZ of 0.2 is over the limit under lowerSpeedLimit (0.15) but not
            // otherwise (0.25).
            final double limit = playerData.lowerSpeedLimit ? 0.15 : 0.25;
            if (distance > limit) {
                if (playerData.speedBuffer.exceedsAfter(30, 500L, 2)) {
                    // Only the distance is rounded; the limit is printed as it stands.
                    this.alert(playerData, MathUtils.round(distance, 3) + SpeedCheck3.separator + limit, 1, true, true);
                }
                else {
                    // Only over-limit moves that did not trigger the buffer lower it; moves within
                    // the limit leave speedBuffer unchanged.
                    playerData.speedBuffer.decrement();
                }
            }
        }
    }
    
    private static final String separator;
    
    static {
        // Decodes the XOR-masked string constant.
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 86;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 32;
                    break;
                default:
                    key = 19;
                    break;
            }
            // Each character is XORed with a key that repeats every seven positions.
            chars[i] = (char) (chars[i] ^ key);
        }
        separator = new String(chars).intern();
    }
}
