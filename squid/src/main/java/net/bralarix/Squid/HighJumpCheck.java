/*
 * Flags a player whose move looks like an oversized jump, reading state kept on PlayerData. Each
 * MoveEvent passes early returns (no movement, not jumping, jump potion, just jumped) before the
 * offsetZ test. Above that limit, either the damageData counter or the vertical distance compared
 * with getJumpThreshold raises an alert; below it, the counter is reset.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class HighJumpCheck extends Check{


    public static int guard;

    private static final String suffix = "".intern();

    public HighJumpCheck(AbstractCheck wrapper, String name, boolean enabled, boolean experimental) {
        super(wrapper, name, enabled, experimental);
        setAlertThreshold(7);
    }

    @Override
    public void handleObject(Object packet, PlayerData data) {
        if(packet instanceof MoveEvent) {
            MoveEvent event = (MoveEvent) packet;

            boolean moved = MathUtils.playerMoved(event.getFrom().toLocation(), event.getTo().toLocation());

            if(!moved) return;

            boolean pastJump = data.jumping;

            if(!pastJump) return;

            boolean hasJumpPotion = data.player.hasPotionEffect(PotionEffectType.JUMP);

            if(hasJumpPotion) return;

            boolean justJumped = data.justJumped;

            if(justJumped) return;

            // Only offsetZ strictly above 0.13 counts; exactly 0.13 takes the reset branch.
            boolean flag = data.motionTracker.offsetZ > 0.13;

            if(flag) {
                // the vertical distance is only measured when the timer check does not already apply
                if(data.damageData.addAndCheck(10,2)
                        || MathUtils.getVerticalDistance(event.getFrom().toLocation(), event.getTo().toLocation()) > getJumpThreshold(data)) {

                    // The detail is offsetZ rounded to four places, turned into a String by
                    // concatenating suffix.
                    alert(data, MathUtils.round(data.motionTracker.offsetZ, 4) + suffix, 1, false, true);
                }
            } else data.damageData.setCount(0);
        }
    }

    /**
     * Adds .11 per level from getPotionEffectLevel to a .421 base, so level 2 gives .421 + .22 =
     * .641.
     */
    private double getJumpThreshold(PlayerData playerData) {
        double motion = .421;

        motion += (PlayerUtils.getPotionEffectLevel(playerData.player, PotionEffectType.JUMP) * 0.11);

        return motion;
    }
}
