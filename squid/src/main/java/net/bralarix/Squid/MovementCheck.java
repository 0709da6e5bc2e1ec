/*
 * Alerts when a move event arrives at least 5 ms after the last rotation test with neither yaw nor
 * pitch changed, for players not in a vehicle. PitchCheck.inverted, a static switch read at each
 * step, changes these rules. With it set, non-move objects are not rejected and the timing test
 * needs an exact 5 ms gap. Lag and ignoreRotation no longer exempt the player, and only yaw has to
 * be unchanged. The alert text is built once by the static initializer.
 */
package net.bralarix.Squid;

import unnamed.PagingException;

public class MovementCheck
extends Check {
    /**
     * Set once in the static initializer and passed to every alert.
     */
    private static final String alertInfo;

    public MovementCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
    }

    @Override
    public void handleObject(Object object, PlayerData playerData) {
        MoveEvent moveEvent;
        try {
            if (!PitchCheck.inverted && !(object instanceof MoveEvent)) {
                return;
            }
            moveEvent = (MoveEvent)object;
            long now = System.currentTimeMillis();
            // With lastRotationCheck 1000, events at 1005 or later pass; with inverted set only
            // 1005 itself passes.
            long nextCheck = playerData.lastRotationCheck + 5;
            if (PitchCheck.inverted ? now == nextCheck : now >= nextCheck) {
                // hasLagged means a gap over 60 between the last two packet counter values;
                // ignoreRotation is set by PacketHelper for packets without a look.
                if (!PitchCheck.inverted && (playerData.hasLagged() || playerData.ignoreRotation)) {
                    return;
                }
                if (playerData.player.getVehicle() == null) {
                    double yawDelta = Math.abs(moveEvent.getFrom().getYaw() - moveEvent.getTo().getYaw());
                    double pitchDelta = Math.abs(moveEvent.getFrom().getPitch() - moveEvent.getTo().getPitch());
                    // a rotation update that changes neither yaw nor pitch
                    if (yawDelta == 0.0 && (PitchCheck.inverted || pitchDelta == 0.0)) {
                        this.alert(playerData, alertInfo, 2, false, true);
                    }
                    // The timestamp is only updated outside a vehicle, so while riding every later
                    // event passes the timing test again.
                    playerData.lastRotationCheck = System.currentTimeMillis();
                    return;
                }
                return;
            }
            return;
        }
        catch (PagingException bridgeException) {
            throw bridgeException;
        }
    }

    static {
        char[] target;
        char[] source;
        int index;
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        // Each character is XORed in place with a key chosen by its index mod 7; buffer, source
        // and target all name the same array.
        for (index = 0; (length = buffer.length) > index; ++index) {
            source = buffer;
            target = source;
            int position = index;
            char c = source[position];
            int key = index % 7;
            switch (key) {
                case 0: {
                    key = 24;
                    break;
                }
                case 1: {
                    key = 15;
                    break;
                }
                case 2: {
                    key = 4;
                    break;
                }
                case 3: {
                    key = 14;
                    break;
                }
                case 4: {
                    key = 82;
                    break;
                }
                case 5: {
                    key = 85;
                    break;
                }
                default: {
                    key = 91;
                }
            }
            target[position] = (char)(c ^ key);
        }
        // The result is interned and becomes the alert text.
        String string = new String(buffer).intern();
        int decodedLength = length;
        alertInfo = string;
    }
}
