/*
 * Maps enum constants to small case numbers through arrays indexed by ordinal, so code can switch
 * on a stable int for damage causes, dig types and entity-use actions. Each array is sized to its
 * enum's constant count and holds 0 for every constant not listed here. Each assignment sits in
 * its own try block, so a constant missing from the loaded API throws NoSuchFieldError only for
 * that slot, which stays 0, rather than failing class initialisation. The arrays are filled once,
 * when the class is first used.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInBlockDigPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInUseEntityPacket;

import org.bukkit.event.entity.EntityDamageEvent;

class EnumIndexMaps {
    /**
     * Keeps FALL, MAGIC, DROWNING, FIRE, FIRE_TICK, FALLING_BLOCK and POISON at 1 to 7 in that
     * order; any other cause reads 0.
     */
    static final int[] damageCauseIndex;
    /**
     * Keeps START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK and STOP_DESTROY_BLOCK at 1 to 3; any other
     * dig type reads 0.
     */
    static final int[] digTypeIndex;
    /**
     * Only ATTACK is mapped, to 1, so every other use action reads 0.
     */
    static final int[] useActionIndex;

    static {
        // Sizing by values().length keeps every ordinal of the loaded enum in range.
        useActionIndex = new int[WrappedInUseEntityPacket.EnumEntityUseAction.values().length];
        try {
            EnumIndexMaps.useActionIndex[WrappedInUseEntityPacket.EnumEntityUseAction.ATTACK.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        damageCauseIndex = new int[EntityDamageEvent.DamageCause.values().length];
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.FALL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.MAGIC.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.DROWNING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.FIRE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.FIRE_TICK.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.FALLING_BLOCK.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.damageCauseIndex[EntityDamageEvent.DamageCause.POISON.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        // Sized the same way as the other two arrays, so its default slots are 0.
        digTypeIndex = new int[WrappedInBlockDigPacket.EnumPlayerDigType.values().length];
        try {
            EnumIndexMaps.digTypeIndex[WrappedInBlockDigPacket.EnumPlayerDigType.START_DESTROY_BLOCK.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.digTypeIndex[WrappedInBlockDigPacket.EnumPlayerDigType.ABORT_DESTROY_BLOCK.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            EnumIndexMaps.digTypeIndex[WrappedInBlockDigPacket.EnumPlayerDigType.STOP_DESTROY_BLOCK.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
