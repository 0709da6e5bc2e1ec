/*
 * Flags horizontal movement faster than a limit built from the player's speed potion level and
 * walk speed. Move events are skipped when the player did not actually move, is movementExempt, or
 * when speedCheckApplies is false. The per-move horizontal distance comes from
 * playerData.motionTracker.deltaXZ, and potionSpeedBuffer decides whether an over-limit move
 * produces an alert.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class PotionSpeedCheck extends Check
{
	public static int flowFlag;

	public PotionSpeedCheck(final AbstractCheck abstractCheck, final String name, final boolean enabled, final boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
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
            if (!playerData.speedCheckApplies) {
                return;
            }
            // For example, Speed level 2 with walk speed 0.2 gives 2*0.005 + 0.14 + 0 = 0.15, and
            // a walk speed of 0.3 would add only 0.001.
            final double speedLimit = PlayerUtils.getPotionEffectLevel(moveEvent.getPlayer(), PotionEffectType.SPEED) * 0.005 + 0.14 + (moveEvent.getPlayer().getWalkSpeed() - 0.2) * 0.01;
            // potionSpeedBuffer is consulted only when the move is already over the limit.
            if (playerData.motionTracker.deltaXZ > speedLimit && playerData.potionSpeedBuffer.exceedsAfter(7, 200L)) {
                // The alert text puts the measured distance, rounded to three places, before the
                // limit, trimmed to three places.
                this.alert(playerData, MathUtils.round(playerData.motionTracker.deltaXZ, 3) + PotionSpeedCheck.separator + MathUtils.trim(3, speedLimit), 1, true, true);
            }
        }
    }
    
    /**
     * Placed between the two numbers in the alert text.
     */
    private static final String separator;
    
    static {
        // Decodes the XOR-masked string constant.
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 38;
                    break;
                case 4:
                    key = 16;
                    break;
                case 5:
                    key = 91;
                    break;
                default:
                    key = 74;
                    break;
            }
            // Each character is XORed with a key that repeats every seven positions.
            chars[i] = (char) (chars[i] ^ key);
        }
        separator = new String(chars).intern();
    }
}
