/*
 * Converts each incoming flying packet into per-player movement state and then publishes a
 * MoveEvent. It builds the destination from the packet, computes deltas into motionTracker and
 * refreshes ground, liquid, climb, ice and counter fields in PlayerData. It then records the
 * snapshot and either schedules a TeleportTask or stores the previous position as the setback.
 * Order matters: the jump test reads the old onGround before it is overwritten, and the event is
 * fired last so listeners see updated state.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import cc.funkemunky.api.utils.BlockUtils;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.MiscUtils;
import cc.funkemunky.api.utils.ReflectionsUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class PacketHelper {

    /**
     * Turns one flying packet into the player's movement state and fires a MoveEvent from the last
     * position to this one. A packet without a position or a rotation keeps the last one.
     */
    public static void process(WrappedInFlyingPacket packet, PlayerData data) {
        Player player = data.player;
        // The first packet finds no moveSample, so the Bukkit location stands in and the first
        // deltas are measured from it.
        PositionSnapshot from = data.moveSample != null ? data.moveSample : new PositionSnapshot(player.getLocation());
        PositionSnapshot to = new PositionSnapshot(packet.isPos() ? packet.getX() : from.getX(), packet.isPos() ? packet.getY() : from.getY(),
                packet.isPos() ? packet.getZ() : from.getZ(), packet.isLook() ? packet.getYaw() : from.getYaw(), packet.isLook() ? packet.getPitch() : from.getPitch());
        Location at = new Location(player.getWorld(), to.getX(), to.getY(), to.getZ());

        PlayerSnapshot motion = data.motionTracker;
        // The old deltaY is kept before being replaced.
        motion.previousDeltaY = motion.deltaY;
        motion.deltaX = to.getX() - from.getX();
        motion.deltaY = to.getY() - from.getY();
        motion.deltaZ = to.getZ() - from.getZ();
        motion.deltaXZ = Math.hypot(motion.deltaX, motion.deltaZ);
        // On ground last packet, airborne now and rising: a ground packet followed by deltaY 0.42
        // in the air sets jumped and zeroes jumpTicks.
        motion.jumped = data.onGround && !packet.isGround() && motion.deltaY > 0;

        data.onGround = packet.isGround();
        // Each counts consecutive packets in its state; the other drops to 0.
        data.airTicks = data.onGround ? 0 : data.airTicks + 1;
        data.groundTicks = data.onGround ? data.groundTicks + 1 : 0;
        data.jumpTicks = motion.jumped ? 0 : data.jumpTicks + 1;
        data.inLiquid = BlockUtils.isLiquid(at.getBlock());
        // Consecutive packets in liquid, capped at 50, and 0 once out of it.
        data.movementState = data.inLiquid ? Math.min(50, data.movementState + 1) : 0;
        data.onClimbable = at.getBlock().getType() == Material.LADDER;
        data.standingOnBlock = at.clone().subtract(0, 1, 0).getBlock().getType().isSolid();
        // The block below counts as ice when its friction exceeds 0.9.
        data.onIce = ReflectionsUtil.getFriction(at.clone().subtract(0, 1, 0).getBlock()) > 0.9F;
        data.blockAboveTicks = at.clone().add(0, 2, 0).getBlock().getType().isSolid() ? data.blockAboveTicks + 1 : 0;
        data.boostTicks = player.hasPotionEffect(PotionEffectType.JUMP) ? data.boostTicks + 1 : 0;
        data.velocityTicks = data.velocityTimer.hasNotPassed(20L) ? data.velocityTicks + 1 : 0;
        data.limitedMovement = data.usingItem;
        data.lowerSpeedLimit = data.usingItem && data.onGround;
        data.speedCheckApplies = data.usingItem;
        data.ignoreRotation = !packet.isLook();
        if (data.exemptTicks > 0) {
            data.exemptTicks--;
        }

        // The previous counter is saved before loading the new one, so hasLagged compares the two
        // latest packets.
        data.lastTickTime = data.tickCount;
        data.tickCount = Squid.getInstance().getCounter();
        if (data.onGround) {
            data.lastGroundTimer.reset();
        }
        if (MathUtils.playerMoved(from.toLocation(), to.toLocation())) {
            data.movementTimer.reset();
        }
        data.previousBox = data.currentBox;
        data.currentBox = MiscUtils.getEntityBoundingBox(player);
        // Replaced only after every delta has used it as the starting point.
        data.moveSample = to;
        data.addMoveSample(to);

        // A movement flag still owed sets the player back; otherwise the last position is the setback.
        if (data.lastAction == CheckCategory.MOVEMENT && data.violationCount > 0) {
            // In the setback branch location keeps the value stored by an earlier packet.
            data.moveTimer.reset();
            new TeleportTask(data).runTask(Squid.getInstance());
        } else {
            data.location = new Location(player.getWorld(), from.getX(), from.getY(), from.getZ(), from.getYaw(), from.getPitch());
        }

        // Fired last so every listener sees the state written above.
        EventManager.callEvent(new MoveEvent(player, from, to, data.onGround, data.inLiquid));
    }
}
