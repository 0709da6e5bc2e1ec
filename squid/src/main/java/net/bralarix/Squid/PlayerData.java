/*
 * Holds the per-player state that checks and the packet handler read and write, as public mutable
 * fields; the lock object it exposes is never taken inside this class. The constructor creates the
 * TickTimer and ActionLimiter fields without initializers, each given this instance, plus the
 * motion snapshot holder and the move-sample list. It also sets both boxes to one zero-size box.
 * Violation levels live in the plugin's maps, not here: the lookup methods search them by UUID for
 * a tracker whose owner name matches and return 0 when none does. recordAction and setAiState
 * raise violationCount by a weight until it reaches 10.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.BoundingBox;
import cc.funkemunky.api.utils.math.MCSmooth;

import com.google.common.collect.Lists;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

 public class PlayerData {
   /**
    * Final, so everyone holding this PlayerData shares one monitor per player.
    */
   public final Object lock = new Object();
   
   public Player player;
   
   public boolean onGround;
   
   public boolean tracking;
   
   public boolean banned = false;
   
   public boolean lastOnGround;
   
   public boolean serverOnGround;
   
   public boolean inLiquid;
   
   public boolean onIce;
   
   public boolean onSlime;
   
   public boolean onStairs;
   
   public boolean onSlab;
   
   public boolean underBlock;
   
   public boolean inWeb;
   
   public boolean onClimbable;
   
   public boolean nearWall;
   
   public boolean sneaking;
   
   public boolean sprinting;
   
   public boolean blocking;
   
   public boolean inventoryOpen;
   
   public boolean onSoulSand;
   
   public boolean onSnow;
   
   public boolean nearPiston;
   
   public boolean collidedHorizontally;
   
   public boolean jumping;
   
   public boolean digging;
   
   public boolean placing;
   
   public boolean respawned;
   
   public boolean lagging;
   
   public int airTicks;
   
   public int groundTicks;
   
   public int iceTicks;
   
   public int slimeTicks;
   
   public int liquidTicks;
   
   public int webTicks;
   
   public int climbTicks;
   
   public int blockAboveTicks;
   
   public int stairTicks;
   
   public int slabTicks;
   
   public int velocityTicks;
   
   public int teleportTicks;
   
   public int ping;
   
   public int lastPing;
   
   public int transactionPing;
   
   public int hitTicks;
   
   public int blockingTicks;
   
   public int sprintTicks;
   
   public int sneakTicks;
   
   public int clickCount;
   
   public int clicksPerSecond;
   
   public int moveCount;
   
   public int packetCount;
   
   public float fallDistance = 0.0F;
   
   public float deltaXZ;
   
   public float lastDeltaXZ;
   
   public float deltaYaw;
   
   public float deltaPitch;
   
   public float lastDeltaYaw;
   
   public float lastDeltaPitch;
   
   public float yawAcceleration;
   
   public float pitchAcceleration;
   
   public long lastAttack;
   
   public long lastVelocity;
   
   public long lastTeleport;
   
   public long lastFlag;
   
   public long lastKeepAlive;
   
   public long lastTransaction;
   
   public long lastBlockPlace;
   
   public long lastHit;
   
   public long lastJoin;
   
   public long lastMove;
   
   public double velocityXZ;
   
   public double velocityY;
   
   public double reachDistance;
   
   /**
    * Set by recordAction; PacketHelper schedules a setback when it is MOVEMENT and violationCount
    * is above 0.
    */
   public CheckCategory lastAction;
   
   /**
    * Written only by setAiState here.
    */
   public AiState aiState;
   
   public MCSmooth smoothX = new MCSmooth();
   
   public MCSmooth smoothY = new MCSmooth();
   
   /**
    * Each timer is built with this PlayerData passed in.
    */
   public TickTimer attackTimer = new TickTimer(this);
   
   public TickTimer velocityTimer = new TickTimer(this);
   
   public TickTimer teleportTimer = new TickTimer(this);
   
   public TickTimer blockPlaceTimer = new TickTimer(this);
   
   public TickTimer breakTimer = new TickTimer(this);
   
   public TickTimer joinTimer = new TickTimer(this);
   
   /**
    * Declared without an initializer and created in the constructor; recentlyFlagged reads it.
    */
   public TickTimer flagTimer;
   
   public TickTimer liquidTimer;
   
   public TickTimer iceTimer;
   
   public TickTimer slimeTimer;
   
   public TickTimer climbTimer;
   
   public TickTimer webTimer;
   
   public ActionLimiter clickLimiter;
   
   public ActionLimiter attackLimiter;
   
   public ActionLimiter placeLimiter;
   
   public ActionLimiter breakLimiter;
   
   public ActionLimiter flyLimiter;
   
   public ActionLimiter speedLimiter;
   
   public ActionLimiter reachLimiter;
   
   public ActionLimiter aimLimiter;
   
   public ActionLimiter velocityLimiter;
   
   public ActionLimiter timerLimiter;
   
   public ActionLimiter packetLimiter;
   
   public ActionLimiter inventoryLimiter;
   
   public ActionLimiter liquidLimiter;
   
   public ActionLimiter stepLimiter;
   
   public ActionLimiter scaffoldLimiter;
   
   public ActionLimiter noSlowLimiter;
   
   public ActionLimiter blockingLimiter;
   
   /**
    * Static and shared by all players; each constructor reads it once and increments
    * Check.totalViolations when it is non-zero.
    */
   public static int flag;

   public boolean swimming, attacking, teleportPending, sleeping, gliding;
   public boolean lastClientFlying, teleported;
   public boolean flying = false;

   public boolean active, hurt, wasOnGround;
   public boolean climbing, abilitiesPacketSent;

   /**
    * punishing is set and cleared by punish and runCheck; bowDrawn makes FrictionCheck2 return and
    * eating changes its friction and skips its ratio test.
    */
   public boolean invulnerable, inPortal, inWater, inLava, punishing, eating, moving, bowDrawn, justJumped, hidden;
   public boolean usingItem;
   public boolean inVehicle;

   public int ticksSinceHit, ticksSinceMove;
   public int ticksSinceFly, ticksSinceVelocity;
   public int swimTicks, ticksAlive;
   public int ticksSinceTeleport, ticksSinceDamage, ticksSinceBlock;
   public long lastMoveTime, lastFlyTime;
   /**
    * Starts at 100; punish and runCheck need lagAllowance at 75 or more before acting.
    */
   public float lagAllowance = 100f, lagScore = 0f, flySpeed;
   public TickTimer flyTimer, sneakTimer, blockTimer, damageTimer;
   public ActionLimiter speedData, flyData, sneakData, blockData, combatData, velocityData, teleportData, foodData;

   public int horizontalVelocityBuffer, verticalVelocityBuffer, ticksSinceEffect, ticksSinceTeleportAck;

   public float rotationYaw, rotationPitch;
   public float lastYaw, lastPitch;
   /**
    * FrictionCheck2 stores each move's horizontal distance in verticalSpeed and reads it back as
    * the previous distance.
    */
   public float horizontalSpeed, verticalSpeed;
   public long lastAttackTime, lastJumpTime;
   public long lastBlockTime, lastVelocityTime;
   public long lastTeleportTime, lastDamageTime;

   public double expectedMotionY, deltaY, pendingVelocityY;
   public double pendingVelocityX, pendingVelocityZ;
   public double[] velocityHistory;
   /**
    * PacketHelper moves currentBox into previousBox before fetching a new box on each flying
    * packet.
    */
   public BoundingBox currentBox, previousBox;
   /**
    * Setback location that PacketHelper writes from the previous position when no movement setback
    * is due.
    */
   public Location location;
   public Vector velocity = new Vector(0, 0, 0);

   public Check lastCheck;
   public LivingEntity lastAttacker;

   public MCSmooth yawSmoother = new MCSmooth();
   public MCSmooth pitchSmoother = new MCSmooth();

   /**
    * Destination of the last flying packet; null until the first one arrives.
    */
   public PositionSnapshot moveSample;
   public PositionSnapshot moveData;
   public TickTimer moveTimer, fallTimer, swimTimer, eatTimer, bowTimer;
   public TickTimer respawnTimer, landTimer;
   public GameMode gameMode;
   public ActionLimiter elytraData, climbData, vehicleData;

   /**
    * violationCount grows through recordAction and setAiState; increases stop once it reaches 10.
    */
   public int violationCount, ticksSinceElytra;
   public long lastLandTime;
   /**
    * PacketHelper copies tickCount into lastTickTime before loading the plugin counter, so the
    * pair spans the two latest flying packets.
    */
   public int lastTickTime, tickCount;
   public int ticksSinceRespawn;
   public int ticksSinceVelocityChange;
   public int ticksSinceLand, ticksSinceJump;

   public static int sessionCounter;
   /**
    * Raw list of at most 20 snapshots, oldest at index 0, filled by addRecord and addMoveSample.
    */
   public List moveSamples;
   public Deque pendingActions;
   /**
    * Holds the per-packet deltas and jump state PacketHelper computes.
    */
   public PlayerSnapshot motionTracker;
   public DataHolder actionProcessor;

   public ActionLimiter swimData, bowData;
   public ActionLimiter fallData, groundData;
   public ActionLimiter damageData, respawnData;

   public boolean toggled, debugging;

   public TickTimer exemptTimer, lastGroundTimer, movementTimer, packetTimer, swingTimer, usingItemTimer, timer, abilitiesTimer;
   public ActionLimiter verbose, speedVerbose, frictionVerbose, climbViolations, glideViolations, motionViolations, speedViolations, speedBuffer, potionSpeedBuffer;
   public ActionLimiter regenBuffer, attackBuffer, activityCheck, counter;

   /**
    * ignoreRotation is true for packets that carried no rotation; MovementCheck returns on it
    * unless its inverted switch is set.
    */
   public boolean exempt, ignored, lenient, standingOnBlock, ignoreMotion, liquidExempt, ignoreRotation, movementExempt, speedCheckApplies;
   public boolean limitedMovement, lowerSpeedLimit, speedExempt, recentlyLagged, attackExempt, reachExempt, velocityExempt, velocityBlocked;
   public boolean moveExempt, verticalExempt, ignoreRegen, abilitiesSent, allowedFlight, countingPaused, diggingOrFishing, fastFlying;
   /**
    * PacketHelper lowers exemptTicks by one per flying packet, never below 0, and counts
    * consecutive liquid packets in movementState up to 50.
    */
   public int exemptTicks, graceTicks, bypassTicks, boostTicks, extraSpeedTicks, groundBoostTicks, strongBoostTicks, jumpTicks, movementState;
   public int activeTicks, inactiveTicks, arrowBuffer, roundTripTime, lastRoundTripTime, lagTicks, packetViolations, ticks, sentPacketCount, sentPacketThreshold;
   /**
    * lastRotationCheck is the millisecond time of MovementCheck's last rotation test.
    */
   public long lastRotationCheck, lastPacketTime, lastPacketReset, lastRegen, lastFlyingTime, flyingDelay, transactionSentTime;
   public float lastSpeed;
   public double predictedMotionY, posX, posZ, ascendBuffer;
   
   public PlayerData(Player p) {
     // The static flag is captured before any field is set and acted on at the end.
     int savedFlag = flag;
     this.flagTimer = new TickTimer(this);
     this.respawnTimer = new TickTimer(this);
     this.liquidTimer = new TickTimer(this);
     this.iceTimer = new TickTimer(this);
     this.slimeTimer = new TickTimer(this);
     this.climbTimer = new TickTimer(this);
     this.webTimer = new TickTimer(this);
     this.clickLimiter = new ActionLimiter(this);
     this.attackLimiter = new ActionLimiter(this);
     this.placeLimiter = new ActionLimiter(this);
     this.breakLimiter = new ActionLimiter(this);
     this.flyLimiter = new ActionLimiter(this);
     this.speedLimiter = new ActionLimiter(this);
     this.reachLimiter = new ActionLimiter(this);
     this.aimLimiter = new ActionLimiter(this);
     this.velocityLimiter = new ActionLimiter(this);
     this.timerLimiter = new ActionLimiter(this);
     this.packetLimiter = new ActionLimiter(this);
     this.inventoryLimiter = new ActionLimiter(this);
     this.liquidLimiter = new ActionLimiter(this);
     this.stepLimiter = new ActionLimiter(this);
     this.scaffoldLimiter = new ActionLimiter(this);
     this.noSlowLimiter = new ActionLimiter(this);
     this.blockingLimiter = new ActionLimiter(this);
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
     exemptTimer = new TickTimer(this);
     lastGroundTimer = new TickTimer(this);
     movementTimer = new TickTimer(this);
     packetTimer = new TickTimer(this);
     swingTimer = new TickTimer(this);
     usingItemTimer = new TickTimer(this);
     timer = new TickTimer(this);
     abilitiesTimer = new TickTimer(this);


     speedData = new ActionLimiter(this);
     flyData = new ActionLimiter(this);
     sneakData = new ActionLimiter(this);
     blockData = new ActionLimiter(this);
     combatData = new ActionLimiter(this);
     velocityData = new ActionLimiter(this);
     teleportData = new ActionLimiter(this);
     foodData = new ActionLimiter(this);
     elytraData = new ActionLimiter(this);
     swimData = new ActionLimiter(this);
     bowData = new ActionLimiter(this);
     climbData = new ActionLimiter(this);
     vehicleData = new ActionLimiter(this);
     fallData = new ActionLimiter(this);
     groundData = new ActionLimiter(this);
     damageData = new ActionLimiter(this);
     respawnData = new ActionLimiter(this);
     verbose = new ActionLimiter(this);
     speedVerbose = new ActionLimiter(this);
     frictionVerbose = new ActionLimiter(this);
     climbViolations = new ActionLimiter(this);
     glideViolations = new ActionLimiter(this);
     motionViolations = new ActionLimiter(this);
     speedViolations = new ActionLimiter(this);
     speedBuffer = new ActionLimiter(this);
     potionSpeedBuffer = new ActionLimiter(this);
     regenBuffer = new ActionLimiter(this);
     attackBuffer = new ActionLimiter(this);
     activityCheck = new ActionLimiter(this);
     counter = new ActionLimiter(this);

     // Starts empty; addRecord and addMoveSample cap it at 20.
     moveSamples = Lists.newArrayList();

     pendingActions = new LinkedList<>();
     this.player = p;
     this.tracking = true;
     active = true;
     motionTracker = new PlayerSnapshot(this);
     actionProcessor = new DataHolder(this);

     // Both fields point at one zero-size box until PacketHelper replaces currentBox.
     currentBox = previousBox = new BoundingBox(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
     if (savedFlag != 0)
       Check.totalViolations++; 
   }

   /**
    * Searches the config manager's map, keyed by UUID, for the first tracker whose owner has
    * wrapper's name and returns its total; 0 when the player has no entry or no tracker matches.
    */
   public float getViolationLevel(AbstractCheck wrapper) {
     if(Squid.getInstance().getConfigManager().violations.containsKey(player.getUniqueId())) {
       Optional<ViolationTracker> tracker = Squid.getInstance().getConfigManager().violations.get(player.getUniqueId()).stream()
         .filter(track -> track.getOwner().getName().equals(wrapper.getName())).findFirst();

       if(tracker.isPresent()) return tracker.get().getTotal();
     }

     return 0;
   }
   
   /**
    * Same lookup as getViolationLevel but on the check manager's map, the one punish and runCheck
    * clear.
    */
   public float getValue(AbstractCheck check) {
     if (Squid.getInstance().getCheckManager().violations.containsKey(this.player.getUniqueId())) {
       Optional<ViolationTracker> entry = Squid.getInstance().getCheckManager().violations.get(this.player.getUniqueId()).stream()
         .filter(violation -> violation.getOwner().getName().equals(check.getName())).findFirst();
       if (entry.isPresent())
         return entry.get().getTotal();
     }
     return 0.0F;
   }
   
   // True while the flag timer has not yet passed 90.
   public boolean recentlyFlagged() {
     return !this.flagTimer.hasPassed(90L);
   }

   /**
    * True until moveTimer has run 90 since its last reset; PacketHelper resets it when scheduling
    * a movement setback, so FrictionCheck2 skips that stretch.
    */
   public boolean isIdle() {
     return !moveTimer.hasElapsed(90L);
   }

   /**
    * With tickCount 200 and lastTickTime 130 the gap is 70, above 60, so this is true; Math.abs
    * makes a counter that went backwards count as well.
    */
   public boolean hasLagged() {
     return Math.abs(tickCount - lastTickTime) > 60;
   }
   
   /**
    * Same calculation as hasLagged.
    */
   public boolean hasTickGap() {
     return Math.abs(this.tickCount - this.lastTickTime) > 60;
   }

   /**
    * Two-level lookup in the config manager's map. It first finds the tracker whose owner name
    * equals the sub-check's config name, then the value keyed by a check with the same name as
    * this one. Any missing step yields 0, and punish and runCheck compare the result with
    * maxRange.
    */
   public float getCheckLevel(Check check) {
     if(!Squid.getInstance().getConfigManager().violations.containsKey(player.getUniqueId())) return 0;

     Optional<ViolationTracker> tracker = Squid.getInstance().getConfigManager().violations.get(player.getUniqueId()).stream()
       .filter(t -> t.getOwner().getName().equals(check.getConfig().getName())).findFirst();

     if(tracker.isPresent()) {
       ViolationTracker t = tracker.get();

       Optional<Check> vl = t.getValues().keySet().stream().filter(key -> key.getName().equals(check.getName())).findFirst();

       if(vl.isPresent()) return t.getValues().get(vl.get());
     }
     return 0;
   }
   
   /**
    * The same two-level lookup as getCheckLevel, run against the check manager's map instead.
    */
   public float getSubValue(Check check) {
     Map<UUID, List<ViolationTracker>> violations = Squid.getInstance().getCheckManager().violations;
     UUID uniqueId = this.player.getUniqueId();
     if (!violations.containsKey(uniqueId))
       return 0.0F;
     Optional<ViolationTracker> entry = violations.get(uniqueId).stream()
       .filter(violation -> violation.getOwner().getName().equals(check.getConfig().getName())).findFirst();
     if (!entry.isPresent())
       return 0.0F;
     ViolationTracker found = entry.get();
     Map<Check, Float> subValues = found.getValues();
     Optional<Check> match = subValues.keySet().stream().filter(other -> other.getName().equals(check.getName())).findFirst();
     if (!match.isPresent())
       return 0.0F;
     return subValues.get(match.get());
   }
   
   // Keeps only the 20 most recent records.
   public void addRecord(PositionSnapshot record) {
     if (this.moveSamples.size() >= 20)
       this.moveSamples.remove(0);
     this.moveSamples.add(record);
   }

   /**
    * Same cap as addRecord: at 20 entries the oldest is dropped first, so the list stays at 20.
    */
   public void addMoveSample(PositionSnapshot sample) {
     if(moveSamples.size() >= 20) moveSamples.remove(0);
     moveSamples.add(sample);
   }

   public void recordAction(CheckCategory action, int weight) {
     lastAction = action;
     // From 9 with weight 3 the count becomes 12; at 10 or more nothing is added, so it can pass
     // 10 by at most the weight minus one.
     violationCount += violationCount < 10 ? weight : 0;
   }
   
   public void setAiState(AiState aiState, int amount) {
     this.aiState = aiState;
     // Same capped increase as recordAction.
     this.violationCount += (this.violationCount < 10) ? amount : 0;
   }
 }
