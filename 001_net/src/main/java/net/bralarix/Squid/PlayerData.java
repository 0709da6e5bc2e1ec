package net.bralarix.Squid;

import cc.funkemunky.api.utils.BoundingBox;
import cc.funkemunky.api.utils.math.MCSmooth;

import com.google.common.collect.Lists;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PlayerData {

    public final Object lock = new Object();
    public Player player;

    public boolean sneaking, sprinting;
    public boolean swimming, blocking, attacking, dead, sleeping, onIce, jumping, gliding;
    public boolean online, teleported;
    public boolean flying = false;

    public boolean active, hurt, wasOnGround;
    public boolean climbing, vehicleMoved;

    public boolean invulnerable, inPortal, inWater, inLava, fallFlying, eating, moving, bowDrawn, justJumped, hidden;
    public boolean usingItem;
    public boolean inVehicle;

    public int ticksSinceHit, ticksSinceMove;
    public int ticksSinceFly, ticksSinceVelocity;
    public int airTicks, groundTicks;

    public int sprintTicks, sneakTicks, swimTicks, ticksAlive;
    public int ticksSinceTeleport, ticksSinceDamage, ticksSinceBlock;
    public long lastMoveTime, lastFlyTime;
    public float deltaYaw, deltaPitch;
    public float maxSpeed = 100f, walkSpeed = 0f, flySpeed;
    public TickTimer attackTimer, velocityTimer, flyTimer, sneakTimer, blockTimer, teleportTimer, damageTimer;
    public ActionTimer speedData, flyData, sneakData, blockData, combatData, velocityData, teleportData, foodData;

    public PlayerData(Player player) {
        attackTimer = new TickTimer(this);
        velocityTimer = new TickTimer(this);
        flyTimer = new TickTimer(this);
        sneakTimer = new TickTimer(this);
        blockTimer = new TickTimer(this);
        teleportTimer = new TickTimer(this);
        damageTimer = new TickTimer(this);
        moveTimer = new TickTimer(this);
        fallTimer = new TickTimer(this);
        swimTimer = new TickTimer(this);
        eatTimer = new TickTimer(this);
        bowTimer = new TickTimer(this);
        respawnTimer = new TickTimer(this);
        landTimer = new TickTimer(this);


        speedData = new ActionTimer(this);
        flyData = new ActionTimer(this);
        sneakData = new ActionTimer(this);
        blockData = new ActionTimer(this);
        combatData = new ActionTimer(this);
        velocityData = new ActionTimer(this);
        teleportData = new ActionTimer(this);
        foodData = new ActionTimer(this);
        elytraData = new ActionTimer(this);
        swimData = new ActionTimer(this);
        bowData = new ActionTimer(this);
        climbData = new ActionTimer(this);
        vehicleData = new ActionTimer(this);
        fallData = new ActionTimer(this);
        groundData = new ActionTimer(this);
        damageData = new ActionTimer(this);
        respawnData = new ActionTimer(this);

        moveSamples = Lists.newArrayList();

        pendingActions = new LinkedList<>();
        this.player = player;
        active = true;
        motionTracker = new PlayerSnapshot(this);
        actionProcessor = new DataHolder(this);

        currentBox = previousBox = new BoundingBox(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    public int ticksSinceSpeed, ticksSinceFall, ticksSinceEffect, ticksSinceTeleportAck;
    public float fallDistance;

    public float rotationYaw, rotationPitch;
    public float lastYaw, lastPitch;
    public float horizontalSpeed, verticalSpeed;
    public long lastAttackTime, lastJumpTime;
    public long lastBlockTime, lastVelocityTime;
    public long lastTeleportTime, lastDamageTime;

    public double deltaX, deltaY, deltaZ;
    public double lastDeltaY, predictedY;
    public double[] velocityHistory;
    public BoundingBox currentBox, previousBox;
    public Environment environment;
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);

    public Check lastCheck;
    public LivingEntity lastAttacker;
    public CheckType lastAction;

    public MCSmooth yawSmoother = new MCSmooth();
    public MCSmooth pitchSmoother = new MCSmooth();

    public PositionSnapshot moveSample;
    public TickTimer moveTimer, fallTimer, swimTimer, eatTimer, bowTimer;
    public TickTimer respawnTimer, landTimer;
    public GameMode gameMode;
    public ActionTimer elytraData, climbData, vehicleData;

    public int violationCount, ticksSinceElytra;
    public long lastLandTime;
    public int lastTickTime, tickCount;
    public int ticksSinceRespawn;
    public int ticksSinceVelocityChange;
    public int ticksSinceLand, ticksSinceJump;

    public static int sessionCounter;
    public List moveSamples;
    public Deque pendingActions;
    public PlayerSnapshot motionTracker;
    public DataHolder actionProcessor;

    public ActionTimer swimData, bowData;
    public ActionTimer fallData, groundData;
    public ActionTimer damageData, respawnData;

    public float getViolationLevel(AbstractCheck wrapper) {
        if(Squid.getInstance().getConfigManager().violations.containsKey(player.getUniqueId())) {
            Optional<ViolationTracker> tracker = (Optional<ViolationTracker>) Squid.getInstance().getConfigManager().violations.get(player.getUniqueId()).stream()
                    .filter(track -> track.getOwner().getName().equals(wrapper.getName())).findFirst();

            if(tracker.isPresent()) return tracker.get().getTotal();
        }

        return 0;
    }


    public boolean isIdle() {
        return !moveTimer.hasElapsed(90L);
    }

    public boolean hasLagged() {
        return Math.abs(tickCount - lastTickTime) > 60;
    }

    public float getCheckLevel(Check check) {
        if(!Squid.getInstance().getConfigManager().violations.containsKey(player.getUniqueId())) return 0;

        Optional<ViolationTracker> tracker = (Optional<ViolationTracker>) Squid.getInstance().getConfigManager().violations.get(player.getUniqueId()).stream()
                .filter(t -> t.getOwner().getName().equals(check.getWrappers().getName())).findFirst();

        if(tracker.isPresent()) {
            ViolationTracker t = tracker.get();

            Optional<Check> vl = t.getValues().keySet().stream().filter(key -> key.getName().equals(check.getName())).findFirst();

            if(vl.isPresent()) return t.getValues().get(vl.get());
        }
        return 0;
    }

    public void addMoveSample(PositionSnapshot sample) {
        if(moveSamples.size() >= 20) moveSamples.remove(0);
        moveSamples.add(sample);
    }

    public void recordAction(CheckType action, int weight) {
        lastAction = action;
        violationCount += violationCount < 10 ? weight : 0;
    }
}
