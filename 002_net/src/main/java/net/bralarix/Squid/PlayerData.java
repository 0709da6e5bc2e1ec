package net.bralarix.Squid;

import cc.funkemunky.api.utils.BoundingBox;
import cc.funkemunky.api.utils.math.MCSmooth;

import com.google.common.collect.Lists;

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
   
   public boolean inVehicle;
   
   public boolean flying;
   
   public boolean sneaking;
   
   public boolean sprinting;
   
   public boolean blocking;
   
   public boolean eating;
   
   public boolean inventoryOpen;
   
   public boolean teleported;
   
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
   
   public int aiScore;
   
   public int transactionPing;
   
   public int lastTickCount;
   
   public int tickCount;
   
   public int hitTicks;
   
   public int blockingTicks;
   
   public int sprintTicks;
   
   public int sneakTicks;
   
   public int clickCount;
   
   public int clicksPerSecond;
   
   public int moveCount;
   
   public int packetCount;
   
   public float walkSpeed;
   
   public float maxHealth = 100.0F;
   
   public float fallDistance = 0.0F;
   
   public float deltaXZ;
   
   public float deltaY;
   
   public float lastDeltaXZ;
   
   public float lastDeltaY;
   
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
   
   public double[] reachHistory;
   
   public BoundingBox boundingBox;
   
   public BoundingBox lastBoundingBox;
   
   public CheckCategory lastAction;
   
   public Location location;
   
   public Vector velocity = new Vector(0, 0, 0);
   
   public Check data;
   
   public LivingEntity entity;
   
   public AiState aiState;
   
   public MCSmooth smoothX = new MCSmooth();
   
   public MCSmooth smoothY = new MCSmooth();
   
   public PositionSnapshot lastRecord;
   
   public TickTimer attackTimer = new TickTimer(this);
   
   public TickTimer velocityTimer = new TickTimer(this);
   
   public TickTimer teleportTimer = new TickTimer(this);
   
   public TickTimer placeTimer = new TickTimer(this);
   
   public TickTimer breakTimer = new TickTimer(this);
   
   public TickTimer hitTimer = new TickTimer(this);
   
   public TickTimer joinTimer = new TickTimer(this);
   
   public TickTimer flagTimer;
   
   public TickTimer respawnTimer;
   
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
   
   public GameMode gameMode;
   
   public List records;
   
   public PlayerPositionData positionHistory;
   
   public PlayerDataHolder dataHolder;
   
   public static int flag;
   
   public PlayerData(Player p) {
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
     this.records = Lists.newArrayList();
     this.player = p;
     this.tracking = true;
     this.positionHistory = new PlayerPositionData(this);
     this.dataHolder = new PlayerDataHolder(this);
     this.boundingBox = this.lastBoundingBox = new BoundingBox(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
     if (savedFlag != 0)
       Check.totalViolations++; 
   }
   
   public float getValue(AbstractCheck check) {
     if (Squid.getInstance().getCheckManager().violations.containsKey(this.player.getUniqueId())) {
       Optional<ViolationEntry> entry = ((List<ViolationEntry>) Squid.getInstance().getCheckManager().violations.get(this.player.getUniqueId())).stream()
         .filter(violation -> violation.getCheck().getName().equals(check.getName())).findFirst();
       if (entry.isPresent())
         return entry.get().getValue();
     }
     return 0.0F;
   }
   
   // True while the flag timer has not yet passed 90.
   public boolean recentlyFlagged() {
     return !this.flagTimer.hasPassed(90L);
   }
   
   public boolean hasTickGap() {
     return Math.abs(this.tickCount - this.lastTickCount) > 60;
   }
   
   public float getSubValue(Check check) {
     Map<UUID, List<ViolationEntry>> violations = Squid.getInstance().getCheckManager().violations;
     UUID uniqueId = this.player.getUniqueId();
     if (!violations.containsKey(uniqueId))
       return 0.0F;
     Optional<ViolationEntry> entry = ((List<ViolationEntry>) violations.get(uniqueId)).stream()
       .filter(violation -> violation.getCheck().getName().equals(check.getCheck().getName())).findFirst();
     if (!entry.isPresent())
       return 0.0F;
     ViolationEntry found = entry.get();
     Map<Check, Float> subValues = found.getSubValues();
     Optional<Check> match = subValues.keySet().stream().filter(other -> other.getId().equals(check.getId())).findFirst();
     if (!match.isPresent())
       return 0.0F;
     return (Float) subValues.get(match.get());
   }
   
   // Keeps only the 20 most recent records.
   public void addRecord(PositionSnapshot record) {
     if (this.records.size() >= 20)
       this.records.remove(0);
     this.records.add(record);
   }
   
   public void setAiState(AiState aiState, int amount) {
     this.aiState = aiState;
     this.aiScore += (this.aiScore < 10) ? amount : 0;
   }
 }
