/*
 * Flags health regained from a full hunger bar when it comes sooner after the previous regain than
 * the server version allows, outside peaceful difficulty. PlayerData.lastRegen links successive
 * events, and flagged regains may be cancelled.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.ReflectionsUtil;

import org.bukkit.Difficulty;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityRegainHealthEvent;

import unnamed.PagingException;

public class RegenCheck
extends Check {
    public static boolean inverted;

    public RegenCheck(AbstractCheck abstractCheck, String name, boolean enabled, boolean cancellable) {
        super(abstractCheck, name, enabled, cancellable);
    }

    @Override
    public void handleEvent(Event event, PlayerData playerData) {
        EntityRegainHealthEvent entityRegainHealthEvent;
        try {
            if (!inverted && !(event instanceof EntityRegainHealthEvent)) {
                return;
            }
            entityRegainHealthEvent = (EntityRegainHealthEvent)event;
            if (inverted || !entityRegainHealthEvent.getEntity().getWorld().getDifficulty().equals(Difficulty.PEACEFUL)) {
                if (entityRegainHealthEvent.getRegainReason() != EntityRegainHealthEvent.RegainReason.SATIATED) {
                    return;
                }
                if (!inverted && playerData.ignoreRegen) {
                    return;
                }
                long elapsed = MathUtils.elapsed(playerData.lastRegen);
                // Older server versions require 2000 ms between satiated regains and newer ones
                // 500 ms; for example, on a newer version, regains 300 ms apart fall below the
                // limit and consult regenBuffer.
                long minimumDelay = !ReflectionsUtil.isNewVersion() ? 2000 : 500;
                if (inverted || elapsed < minimumDelay) {
                    boolean flagged = inverted ? elapsed != minimumDelay : playerData.regenBuffer.exceedsAfter(3, 500L);
                    if (flagged) {
                        this.alert(playerData, "", 1, false, false);
                        // Cancellation follows the result of EligibilityCheck.isEligible, so an
                        // alert does not by itself cancel the regain.
                        entityRegainHealthEvent.setCancelled(EligibilityCheck.isEligible(this, playerData));
                    }
                }
                // Updated for every satiated regain that passed the filters, flagged or not;
                // peaceful worlds, other regain reasons and ignored players return before this
                // line.
                playerData.lastRegen = System.currentTimeMillis();
                return;
            }
            return;
        }
        catch (PagingException bridgeException) {
            throw bridgeException;
        }
    }
}
