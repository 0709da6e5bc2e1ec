/*
 * Routes packet traffic and server events for each tracked player into that player's PlayerData,
 * then into every enabled check. The packet handlers identify a packet type by matching its name
 * on its hash first and then by equality against lookupStrings. They update per-player fields such
 * as packet counts, position, timers, digging state, round trip time and flight permission, and
 * then pass the event on. Custom events go through dispatchEvent on the executor and Bukkit events
 * go through callBukkitEvent on asyncExecutor. updateTimers turns gaps between movement-type
 * packets into lag ticks, and onPlayerTick folds those ticks into the exempt flag that checks
 * read.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.event.system.Event;
import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.event.system.EventMethod;
import cc.funkemunky.api.tinyprotocol.api.TinyProtocolHandler;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInAbilitiesPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInBlockDigPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInFlyingPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInTransactionPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInUseEntityPacket;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutTransaction;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedPacketPlayOutWorldParticle;
import cc.funkemunky.api.tinyprotocol.packet.types.WrappedEnumParticle;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.MiscUtils;
import cc.funkemunky.api.utils.PlayerUtils;
import cc.funkemunky.api.utils.ReflectionsUtil;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.util.Vector;

public class SquidEventListener implements Listener, cc.funkemunky.api.event.system.Listener {
@EventMethod
public void onPacketSend(PacketSendEvent event) {
    // When no PlayerData exists for the player, the packet is neither counted nor dispatched.
    PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData(event.getPlayer());

    if (playerData != null) {
        String type;
        // The switch matches on hashCode and then confirms with equals, so two types that share a
        // hash cannot be mistaken for each other.
        switch((type = event.getType()).hashCode()) {
            case -949261061:
                if (type.equals(lookupStrings[13])) {
                    // Outgoing packets of this type are counted only while countingPaused is
                    // false, and the movement branch of onPacketReceive takes from the same
                    // counter.
                    if (!playerData.countingPaused) {
                         playerData.sentPacketCount++;
                    }
                }
                break;
            case 907187660:
                if (type.equals(lookupStrings[15])) {
                    // Stamps the send time that the transaction branch of onPacketReceive
                    // subtracts from to get roundTripTime.
                    playerData.transactionSentTime = System.currentTimeMillis();
                }
        }

        // Every outgoing packet reaches the checks, whether or not its type matched above.
        dispatchEvent(event, playerData);
    }
}

 @EventMethod
    public void onPacketReceive(PacketRecieveEvent event) {
        PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData(event.getPlayer());
        if (playerData == null) return;

        String type = event.getType();
        // packetIndex stays -1 for any type not listed, so the second switch does nothing and the
        // packet is only dispatched.
        int packetIndex = -1;
        switch (type.hashCode()) {
            case 1329686142:
                if (type.equals(lookupStrings[16])) packetIndex = 0;
                break;
            case 698320500:
                if (type.equals(lookupStrings[5])) packetIndex = 1;
                break;
            case 1798451773:
                if (type.equals(lookupStrings[7])) packetIndex = 2;
                break;
            case -817313142:
                if (type.equals(lookupStrings[9])) packetIndex = 3;
                break;
            case -676147072:
                if (type.equals(lookupStrings[10])) packetIndex = 4;
                break;
            case 294694985:
                if (type.equals(lookupStrings[12])) packetIndex = 5;
                break;
            case -1411520464:
                if (type.equals(lookupStrings[18])) packetIndex = 6;
                break;
            case 2086014729:
                if (type.equals(lookupStrings[2])) packetIndex = 7;
                break;
            case 2065240598:
                if (type.equals(lookupStrings[11])) packetIndex = 8;
                break;
            case 85344617:
                if (type.equals(lookupStrings[17])) packetIndex = 9;
                break;
            case 1872566749:
                if (type.equals(lookupStrings[3])) packetIndex = 10;
                break;
            case 384359943:
                if (type.equals(lookupStrings[6])) packetIndex = 11;
                break;
        }

        switch (packetIndex) {
            // Movement packets
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // All six indices are read as a flying packet, and PacketHelper.process runs
                // before posX and posZ are copied from it.
                WrappedInFlyingPacket packet = new WrappedInFlyingPacket(event.getPacket(), event.getPlayer());
                PacketHelper.process(packet, playerData);

                playerData.posX = packet.getX();
                playerData.posZ = packet.getZ();

                // Takes back one counted outgoing packet when the movement timer has not passed 3
                // and sentPacketThreshold is positive.
                if (playerData.movementTimer.hasNotPassed(3L) && playerData.sentPacketThreshold > 0) {
                    playerData.sentPacketCount--;
                }

                // Because usingItemTimer is reset on each movement packet while an item is in use,
                // it measures the time since the player was last seen using one.
                playerData.usingItem = Squid.getInstance().getBlockBoxManager().getBlockBox().isUsingItem(event.getPlayer());

                if (playerData.usingItem) {
                    playerData.usingItemTimer.reset();
                }

                // Both this branch and index 6 call updateTimers, so both packet kinds advance the
                // same lastFlyingTime.
                updateTimers(playerData);
                break;
            }
            case 6: {
                // currentBox is set here, and dispatchEvent and callBukkitEvent both skip this
                // player while it is still null.
                playerData.currentBox = MiscUtils.getEntityBoundingBox(event.getPlayer());
                // On this packet the horizontal deltas in motionTracker are cleared rather than
                // measured.
                playerData.motionTracker.deltaX = 0.0;
                playerData.motionTracker.deltaZ = 0.0;

                // Outline the player's bounding box with particles while debugging
                if (playerData.debugging && (playerData.aiState == AiState.HITBOX || playerData.aiState == AiState.ALL)) {
                    // The loops step 0.2 along each axis. x and z run up to max plus 0.2 so the
                    // far face is drawn, while y stops below maxY. For a box 0.6 wide and 1.8
                    // tall, that is about 4 by 9 by 4, or roughly 144 particle packets for each
                    // packet received.
                    for (float x = playerData.currentBox.minX; x < playerData.currentBox.maxX + 0.2; x += 0.2F) {
                        for (float y = playerData.currentBox.minY; y < playerData.currentBox.maxY; y += 0.2F) {
                            for (float z = playerData.currentBox.minZ; z < playerData.currentBox.maxZ + 0.2; z += 0.2F) {
                                WrappedPacketPlayOutWorldParticle wrappedPacketPlayOut = new WrappedPacketPlayOutWorldParticle(WrappedEnumParticle.CRIT_MAGIC,
                                        true, x, y, z, 0.0F, 0.0F, 0.0F, 0.0F, 1, null);

                                wrappedPacketPlayOut.sendPacket(event.getPlayer());
                            }
                        }
                    }
                }

                updateTimers(playerData);
                break;
            }
            case 7: {
                WrappedInUseEntityPacket packet = new WrappedInUseEntityPacket(event.getPacket(), event.getPlayer());
                switch (packet.getAction()) {
                    case ATTACK: {
                        // Only living targets count. Armor stands are excluded unless
                        // isBukkitVerison matches lookupStrings[8].
                        if (packet.getEntity() instanceof LivingEntity && (ReflectionsUtil.isBukkitVerison(lookupStrings[8]) || !packet.getEntity().getType().equals(EntityType.ARMOR_STAND))) {
                            playerData.lastAttacker = (LivingEntity) packet.getEntity();

                            // velocityHistory is set to the offset between the player and the
                            // target that was just stored.
                            playerData.velocityHistory = MathUtils.getOffsetFromEntity(event.getPlayer(), playerData.lastAttacker);

                            // If this listener is registered with EventManager, onEntityInteract
                            // receives this event, dispatches it and resets attackTimer.
                            EntityInteractEvent interactEvent = new EntityInteractEvent(event.getPlayer(), (LivingEntity) packet.getEntity());

                            EventManager.callEvent(interactEvent);
                        }
                        break;
                    }
                }
                break;
            }
            case 8: {
                WrappedInBlockDigPacket packet = new WrappedInBlockDigPacket(event.getPacket(), event.getPlayer());

                switch (packet.getAction()) {
                    // digging stays true from a start action until an abort or stop action, and
                    // any other action leaves it unchanged.
                    case START_DESTROY_BLOCK:
                        playerData.digging = true;
                        break;
                    case ABORT_DESTROY_BLOCK:
                    case STOP_DESTROY_BLOCK:
                        playerData.digging = false;
                        break;
                }
                break;
            }
            case 9: {
                // Recomputed on each packet of this kind from the digging flag and from whether
                // the held item is a fishing rod.
                playerData.diggingOrFishing = playerData.digging
                        || event.getPlayer().getItemInHand().getType().equals(Material.FISHING_ROD);

                EventManager.callEvent(new SwingEvent(event.getPlayer(), playerData.diggingOrFishing));

                playerData.swingTimer.reset();
                break;
            }
            case 10: {
                WrappedInTransactionPacket transaction = new WrappedInTransactionPacket(event.getPacket(), event.getPlayer());

                // Measure the round trip of our own transaction and send the next one
                if (transaction.getId() == 0) {
                    playerData.lastRoundTripTime = playerData.roundTripTime;
                    // The previous value moves to lastRoundTripTime, then the gap in milliseconds
                    // since transactionSentTime was stamped becomes the new value.
                    playerData.roundTripTime = (int) MathUtils.elapsed(playerData.transactionSentTime);

                    // Each reply triggers the next send, so round trip time keeps being measured
                    // as long as the client keeps answering.
                    TinyProtocolHandler.sendPacket(playerData.player, new WrappedOutTransaction(0, (short) 69, false).getObject());
                }
                break;
            }
            case 11: {
                // allowedFlight is overwritten each time a packet of this kind arrives.
                playerData.allowedFlight = new WrappedInAbilitiesPacket(event.getPacket(), playerData.player).isAllowedFlight();
                break;
            }
        }

        dispatchEvent(event, playerData);
    }

    @EventMethod
    public void onEntityInteract(EntityInteractEvent event) {
        // lastAttacker is set after dispatch, so checks handling this event still see the value
        // stored by the attack branch.
        PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData(event.getPlayer());

        if (playerData != null) {
            dispatchEvent(event, playerData);

            playerData.lastAttacker = event.getTarget();

            playerData.attackTimer.reset();
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlace(BlockPlaceEvent event) {
        // The profiler section is opened with one lookupStrings key and closed at the end of the
        // method.
        Squid.getInstance().mainProfiler.start(lookupStrings[14]);

        // At MONITOR priority this runs after other handlers have decided, even for a cancelled
        // placement, and a cancelled placement pushes the player downward.
        if(event.isCancelled()) {
            event.getPlayer().setVelocity(new Vector(0, -.5, 0));
        }

        PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData(event.getPlayer());

        if (playerData != null) {
            // While the last flagged category is WORLD, each placement spends one violation to
            // cancel itself. With violationCount at 3, the next three placements are cancelled and
            // the fourth goes through.
            if(playerData.lastAction == CheckCategory.WORLD && playerData.violationCount > 0) {
                event.setCancelled(true);
                playerData.violationCount--;
            }
            // blockPlaceTimer is reset on every placement that has PlayerData, including ones
            // cancelled just above.
            playerData.blockPlaceTimer.reset();
        }

        Squid.getInstance().mainProfiler.stop(lookupStrings[0]);
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        // Only projectiles shot by a player are passed on to the checks.
        if (event.getEntity().getShooter() instanceof Player) {
            PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData((Player) event.getEntity().getShooter());

            if (playerData != null) {
                callBukkitEvent(event, playerData);
            }
        }
    }

    @EventHandler
    public void onRegainHealth(EntityRegainHealthEvent event) {
        if (event.getEntity() instanceof Player) {
            // No null check is needed here because callBukkitEvent returns early when PlayerData
            // is missing.
            callBukkitEvent(event, Squid.getInstance().getDataManager().getPlayerData((Player) event.getEntity()));
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        callBukkitEvent(event, Squid.getInstance().getDataManager().getPlayerData(event.getPlayer()));
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(PlayerJoinEvent event) {
        callBukkitEvent(event, Squid.getInstance().getDataManager().getPlayerData(event.getPlayer()));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            PlayerData playerData = Squid.getInstance().getDataManager().getPlayerData((Player) event.getEntity());

            if (playerData != null) {
                // Only these causes reset damageTimer, so damage from any other cause, such as
                // fire, leaves it running.
                switch (event.getCause()) {
                    case CONTACT:
                    case ENTITY_ATTACK:
                    case ENTITY_EXPLOSION:
                    case ENTITY_SWEEP_ATTACK:
                    case PROJECTILE:
                    case FALL:
                    case BLOCK_EXPLOSION:
                        playerData.damageTimer.reset();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @EventHandler
    public void onPlayerVelocity(PlayerVelocityEvent event) {
        PlayerData data = Squid.getInstance().getDataManager().getPlayerData(event.getPlayer());

        if (data != null) {
            // velocityTimer is reset only when damageTimer and movementTimer have both not passed
            // their limits, which marks velocity that closely follows damage.
            if (data.damageTimer.hasNotPassed(2L) && data.movementTimer.hasNotPassed(1L))
                data.velocityTimer.reset();

            // Built from the components into a new Vector rather than keeping the event's own
            // object.
            data.velocity = new Vector(event.getVelocity().getX(),
                    event.getVelocity().getY(),
                    event.getVelocity().getZ());
        }
    }

    @EventMethod
    public void onPlayerTick(MoveEvent moveEvent) {
        Player player = moveEvent.getPlayer();
        PlayerData lagData = Squid.getInstance().getDataManager().getPlayerData(player);


        // Any one of these conditions makes the player exempt for this tick. The teleport and
        // respawn timers keep the flag set until 50 has passed after those events.
        boolean exempt = player.getAllowFlight()
                || lagData.exemptTicks > 0
                || player.isDead()
                || player.getGameMode().equals(GameMode.CREATIVE)
                || lagData.hasLagged()
                || lagData.lagTicks > 0
                || player.getVehicle() != null
                || lagData.teleportTimer.hasNotPassed(50L)
                || lagData.respawnTimer.hasNotPassed(50L)
                || PlayerUtils.isGliding(moveEvent.getPlayer());

        lagData.exempt = exempt;

        // Each tick on which hasLagged holds adds 20 lag ticks, and updateTimers removes one per
        // short-gap movement packet. So one lagging tick keeps lagTicks above zero, and the player
        // exempt, for about 20 such packets.
        if (lagData.hasLagged())
            lagData.lagTicks += 20;

        // moveData is stored before dispatch so that checks read the data for the current tick.
        lagData.moveData = moveEvent.getData();

        dispatchEvent(moveEvent, lagData);
    }

    private void dispatchEvent(Event event, PlayerData data) {
        // Returning here lets callers pass the result of getPlayerData straight in.
        if (data == null) return;

        try {
            // Skip players whose bounding box is not known yet
            if (data.currentBox != null) {
                // The currentBox test runs on the calling thread before the work is queued, and
                // the checks then run on executor. Disabled categories, and disabled checks inside
                // enabled ones, are skipped.
                Squid.getInstance().executor.execute(() -> Squid.getInstance().getCheckManager().getChecks().stream() // Getting list of Check Categories
                        .filter(AbstractCheck::isEnabled) //Checking if Check category is enabled
                        .forEach(checkCategory -> checkCategory.getChecks().stream() // Getting list of Checks in categories
                                .filter(Check::isEnabled) //Checking if the Check is enabled
                                .forEach(check -> {
                                    // Each check has its own try, so a check that throws prints
                                    // its trace and the remaining checks still run.
                                    try {
                                        // The profiler key joins a prefix from lookupStrings with
                                        // the category and check names, giving one entry per
                                        // check.
                                        Squid.getInstance().mainProfiler.start(lookupStrings[4] + checkCategory.getName() + "" + check.getName());
                                        check.handleObject(event, data);
                                        Squid.getInstance().mainProfiler.stop(lookupStrings[4] + checkCategory.getName() + "" + check.getName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callBukkitEvent(org.bukkit.event.Event bukkitEvent, PlayerData data) {
        // Returns before anything is queued when data is null.
        if (data == null) return;

        try {
            // Here the currentBox test runs inside the queued task, unlike in dispatchEvent, where
            // it runs before queueing.
            Squid.getInstance().asyncExecutor.execute(() -> {
                // Skip players whose bounding box is not known yet
                if (data.currentBox != null) {
                    Squid.getInstance().getCheckManager().getChecks().stream() // Getting list of Check Categories
                            .filter(AbstractCheck::isEnabled) //Checking if Check category is enabled
                            .forEach(checkCategory -> checkCategory.getChecks().stream() // Getting list of Checks in categories
                                    .filter(Check::isEnabled) //Checking if the Check is enabled
                                    .forEach(check -> {
                                        // When a check throws, an EventCheckTask is built from
                                        // this listener, the check, the event and the data, and is
                                        // scheduled through runTask instead of printing a trace.
                                        try {
                                            Squid.getInstance().mainProfiler.start(lookupStrings[1] + checkCategory.getName() + "" + check.getName());
                                            check.handleEvent(bukkitEvent, data);
                                            Squid.getInstance().mainProfiler.stop(lookupStrings[4] + checkCategory.getName() + "" + check.getName());
                                        } catch (Exception e) {
                                            // Retry the check on the main thread
                                            new EventCheckTask(this, check, bukkitEvent, data).runTask(Squid.getInstance());
                                        }
                                    }));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTimers(PlayerData data) {
        // elapsed is the gap in milliseconds since the previous movement-type packet. Dividing by
        // 50 ms per tick turns a 230 ms gap into 4 ticks.
        long elapsed = MathUtils.elapsed(data.lastFlyingTime);
        int ticks = (int) elapsed / 50;

        // When MathUtils.elapsed reports that 100 ms have passed, the whole gap is added as lag
        // ticks, so 230 ms adds 4. Shorter gaps remove one lag tick instead. The lastFlyingTime >
        // 0 test skips the first call, which has no earlier packet to measure from.
        if (MathUtils.elapsed(data.lastFlyingTime, 100L) && data.lastFlyingTime > 0L) {
            data.lagTicks += ticks;
        } else if (data.lagTicks > 0) data.lagTicks--;

        // fastFlying marks packets that arrive less than 2 ms after the previous one.
        data.fastFlying = elapsed < 2L;


        data.flyingDelay = elapsed;
        // The timestamp is stored last so that the next call measures its gap from this one.
        data.lastFlyingTime = System.currentTimeMillis();
    }


    /**
     * Filled once by the static block. The handlers use it for packet type names, the argument to
     * isBukkitVerison and profiler key prefixes.
     */
    private static final String[] lookupStrings;

            static {
                // All 19 slots are preset, so a slot that is not filled below is never null.
                String[] strings = new String[19];
                java.util.Arrays.fill(strings, "");
                int stringIndex = 0;

                String encoded = "";
                int encodedLength = "".length();

                // The text is read as a run of chunks, each a length char followed by that many
                // chars. The first length is preset here, and later lengths are read from the text
                // at index.
                char chunkLength = '\u0014';
                int index = -1;

                decode:
                while (true) {
                    // The loop ends at once when there is no text to read.
                    if (encodedLength <= 0) break;
                    index++;
                    String chunk = encoded.substring(index, index + chunkLength);
                    int state = -1;

                    while (true) {
                        char[] chars = chunk.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            int key;
                            // Each char is XORed with one of seven keys chosen by its position in
                            // the chunk modulo 7, so the key pattern repeats every seven chars.
                            switch (i % 7) {
                                case 0:
                                    key = 127;
                                    break;
                                case 1:
                                    key = 84;
                                    break;
                                case 2:
                                    key = 57;
                                    break;
                                case 3:
                                    key = 72;
                                    break;
                                case 4:
                                    key = 40;
                                    break;
                                case 5:
                                    key = 124;
                                    break;
                                default:
                                    key = 95;
                                    break;
                            }
                            chars[i] = (char) (chars[i] ^ key);
                        }
                        String result = new String(chars).intern();
                        // state is -1 for the first chunk and 0 afterwards. In both cases the
                        // result fills the next slot and the following length char is read, and
                        // the loop ends once index reaches the text length.
                        switch (state) {
                            case 0:
                                strings[stringIndex++] = result;
                                if ((index += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(index);
                                    break;
                                }
                                break decode;
                            default:
                                strings[stringIndex++] = result;
                                if ((index += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(index);
                                    continue decode;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0018';
                                index = -1;
                                break;
                        }
                        index++;
                        chunk = encoded.substring(index, index + chunkLength);
                        state = 0;
                    }
                }

                // The array is assigned only after every chunk has been processed.
                lookupStrings = strings;
            }
}
