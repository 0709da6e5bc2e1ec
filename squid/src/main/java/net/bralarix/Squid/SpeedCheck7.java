/*
 * Flags ground movement faster than a flat base speed of 0.25, or 0.15 while sneaking. The whole
 * check is skipped while VelocityCheck3.bypassed is set. Otherwise, empty if branches act as early
 * exits, so the measurement runs only for a move that changed position, did not just jump, started
 * on the ground and is not idle. Over-base moves go to blockData.exceedsAfter(30, 500, 2), which
 * decides whether an alert is raised.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;

public class SpeedCheck7 extends Check {

    private static final String alertSuffix;

    public SpeedCheck7(AbstractCheck abstractCheck, String name, boolean useable, final boolean autoban) {
        super(abstractCheck, name, useable, autoban);

        setAlertThreshold(20);
    }

    @Override
    public void handleObject(Object object, PlayerData data) {
        if(!VelocityCheck3.bypassed) {
            if(object instanceof MoveEvent) {
                MoveEvent moveEvent = (MoveEvent)object;

                // Each empty branch ends the method for its case; the last else-if is entered only
                // when the player is not idle.
                if(!(MathUtils.playerMoved(moveEvent.getFrom().toLocation(), moveEvent.getTo().toLocation()) && !VelocityCheck3.bypassed)) {

                } else  if(!(!data.justJumped && !VelocityCheck3.bypassed)) {

                } else if(!(data.wasOnGround && !VelocityCheck3.bypassed)) {

                } else if(!(data.isIdle() && !VelocityCheck3.bypassed)) {
                    double speed = data.motionTracker.deltaXZ;

                    double baseSpeed = 0.25;

                    if(!(data.sneaking && !VelocityCheck3.bypassed)) {

                    } else {
                        baseSpeed = 0.15;
                    }

                    // For example, a sneaking move of 0.2 exceeds 0.15 and reaches blockData. The
                    // same move without sneaking stays under 0.25 and leaves blockData untouched.
                    if (speed > baseSpeed) {
                        if (data.blockData.exceedsAfter(30, 500L, 2)) {
                            alert(data, MathUtils.round(speed, 3) + alertSuffix + baseSpeed, 1, true, true);
                        } else {
                            data.blockData.decrement();
                        }
                    }
                }
            }

        }
    }

    static {
        // XOR-encoded alert text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 74;
                    break;
                case 4:
                    key = 103;
                    break;
                case 5:
                    key = 48;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        alertSuffix = new String(chars).intern();
    }
}
