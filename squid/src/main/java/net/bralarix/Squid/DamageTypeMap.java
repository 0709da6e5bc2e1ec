/*
 * Lookup tables that turn enum constants into small integer codes, so other code can branch on a
 * damage cause, block-dig action or entity-use action by index. Each array is indexed by ordinal
 * and sized from values() at run time, so every constant of the running server version has a slot.
 * Constants not assigned here keep the default code 0.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInBlockDigPacket;
import cc.funkemunky.api.tinyprotocol.packet.in.WrappedInUseEntityPacket;

import org.bukkit.event.entity.EntityDamageEvent;

class DamageTypeMap {
    /**
     * Only ATTACK is given a code (1); every other use action reads 0.
     */
    static final int[] attackMap;

    static final int[] digTypeMap;
    static final int[] damageCauseMap = new int[EntityDamageEvent.DamageCause.values().length];
    static {
        // Each assignment sits in its own try, so a constant absent from the server's DamageCause
        // raises NoSuchFieldError only for that entry and leaves its slot at 0 instead of failing
        // class initialisation. For example, FIRE_TICK maps to 5 while any unlisted cause maps to
        // 0.
        try {
            damageCauseMap[EntityDamageEvent.DamageCause.FALL.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.MAGIC.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.DROWNING.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.FIRE.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.FIRE_TICK.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.FALLING_BLOCK.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError) { }

        try {
            damageCauseMap[EntityDamageEvent.DamageCause.POISON.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError) { }
        
        // Codes 1 to 3 follow the start, abort and stop of block destruction.
        digTypeMap = new int[WrappedInBlockDigPacket.EnumPlayerDigType
                .values().length];
        try {
            digTypeMap[WrappedInBlockDigPacket.EnumPlayerDigType.START_DESTROY_BLOCK
                    .ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) { }
        try {
            digTypeMap[WrappedInBlockDigPacket.EnumPlayerDigType.ABORT_DESTROY_BLOCK
                    .ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) { }
        try {
            digTypeMap[WrappedInBlockDigPacket.EnumPlayerDigType.STOP_DESTROY_BLOCK
                    .ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) { }
        
        attackMap = new int[WrappedInUseEntityPacket.EnumEntityUseAction.values().length];
        try {
            attackMap[WrappedInUseEntityPacket.EnumEntityUseAction.ATTACK.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) { }
    }
}
