/*
 * Flags horizontal movement faster than a friction-scaled limit on each MoveEvent. After the
 * exemption, bow, idle and no-movement filters, the distance moved is compared with the larger of
 * the previous distance times friction and a base speed for sprinting or walking. That base speed
 * is adjusted for walk speed and the Speed potion. Repeated excess is counted in vehicleData, and
 * each distance is saved in verticalSpeed for the next event.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;
import cc.funkemunky.api.utils.ReflectionsUtil;

import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class FrictionCheck2
extends Check {
    public FrictionCheck2(AbstractCheck abstractCheck, String name, boolean enabled, boolean punishable) {
        super(abstractCheck, name, enabled, punishable);
        this.setAlerting(true);
    }

    @Override
    public void handleObject(Object object, PlayerData playerData) {
        float friction;
        if (!(object instanceof MoveEvent)) {
            return;
        }
        MoveEvent moveEvent = (MoveEvent)object;
        if (ExemptionUtil.isExempt(playerData)) {
            return;
        }
        if (playerData.bowDrawn) {
            return;
        }
        if (playerData.isIdle()) {
            return;
        }
        if (!MathUtils.playerMoved(moveEvent.getFrom().toLocation(), moveEvent.getTo().toLocation())) {
            return;
        }
        Block below = playerData.player.getLocation().clone().subtract(0.0, 1.0, 0.0).getBlock();
        // Squared horizontal gap between the move and a 0.5-long vector along the eye yaw; at yaw
        // 0 that vector is (0, 0.5), so a straight 0.5 step forward gives 0.
        double offset = new Vector(moveEvent.getTo().getX() - moveEvent.getFrom().getX(), 0.0, moveEvent.getTo().getZ() - moveEvent.getFrom().getZ()).distanceSquared(new Vector(-Math.sin(moveEvent.getPlayer().getEyeLocation().getYaw() * 3.1415927f / 180.0f) * 1.0 * 0.5, 0.0, Math.cos(moveEvent.getPlayer().getEyeLocation().getYaw() * 3.1415927f / 180.0f) * 1.0 * 0.5));
        float distance = (float)Math.hypot(moveEvent.getTo().getX() - moveEvent.getFrom().getX(), moveEvent.getTo().getZ() - moveEvent.getFrom().getZ());
        // Block friction is used only while eating on a solid block; otherwise the base is 0.68.
        if (!playerData.eating || !below.getType().isSolid()) {
            friction = 0.68f;
        } else {
            friction = ReflectionsUtil.getFriction(below);
        }
        // Airborne friction is fixed at 0.91; on ground the base is multiplied by 0.91, so 0.68
        // becomes about 0.619.
        if (!moveEvent.isOnGround()) {
            friction = 0.91f;
        } else {
            friction = friction * 0.91f;
        }
        float maxSpeed = Math.max(playerData.verticalSpeed * friction, this.getMovementSpeed(playerData, offset));
        // A sprint limit of 0.2806 and a distance of 0.36 give a ratio of about 1.28, above 1.26;
        // only players at a walk speed of exactly 0.2 are tested.
        if (distance / maxSpeed > 1.26f && !playerData.eating && playerData.player.getWalkSpeed() == 0.2f) {
            if (playerData.vehicleData.exceedsAfter(12, 550L) || offset / maxSpeed > 5.0) {
                this.alert(playerData, "", 1, true, true);
            }
        } else {
            // A move within the limit resets the excess count.
            playerData.vehicleData.setCount(0);
        }
        playerData.verticalSpeed = distance;
    }

    private float getMovementSpeed(PlayerData playerData, double offset) {
        // Because ?: binds looser than +, the 0.06 bonus for an offset above about 0.12 applies
        // only to walking: walking with offset 0.2 gives 0.2759, while sprinting stays 0.2806.
        // Walk speed above 0.2 and each reported Speed level, at 0.06 apiece, are added after.
        float speed = playerData.player.isSprinting() ? 0.2806f : 0.2159f + (offset > 0.11999999731779099 ? 0.06f : 0.0f);
        return speed + (playerData.player.getWalkSpeed() - 0.2f) + PlayerUtils.getPotionEffectLevel(playerData.player, PotionEffectType.SPEED) * 0.06f;
    }
}
