package net.bralarix.Squid;

import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

import org.bukkit.potion.PotionEffectType;

public class JumpCheck extends Check {

    private static final String separator;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 80;
                    break;
                case 4:
                    key = 110;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        separator = new String(chars).intern();
    }

    public JumpCheck(AbstractCheck data, String name, boolean experimental, boolean bannable) {
        super(data, name, experimental, bannable);
        this.setAlertThreshold(20);
    }

    @Override
    public void handleObject(Object object, PlayerData data) {
        if(!(object instanceof MoveEvent)) return;

        MoveEvent e = (MoveEvent) object;
        if(!data.damageTimer.hasPassed(15L)) return;

        if(MathUtils.playerMoved(e.getFrom().toLocation(), e.getTo().toLocation())) {
            float jumpedAt = (float) data.motionTracker.deltaY;
            if(Math.abs(data.deltaX) < 0.005) {
                data.deltaX = 0;
                if(data.motionTracker.offsetY == 0) updateVerticalMotion(data, jumpedAt, e.isOnGround());
            }
            if(data.motionTracker.jumped) {
                setJumpVelocity(data);
            }
            if(MathUtils.getDelta(jumpedAt, data.deltaX) > 0.15
                    && !ExemptionUtil.isExempt(data)
                    && !data.sneaking
                    && jumpedAt > -0.95
                    && !data.player.hasPotionEffect(PotionEffectType.JUMP)
                    && (data.sprintTicks == 0 || jumpedAt == 0)) {
                if(data.flyData.exceedsAfter(jumpedAt > 0 ? 5 : 10, 4000L)) alert(data, jumpedAt + separator + data.deltaX, 1, false, true);
            }
            updateVerticalMotion(data, jumpedAt, e.isOnGround());
        }
    }

    private float getJumpHeight(PlayerData data) {
        return 0.42f + (PlayerUtils.getPotionEffectLevel(data.player, PotionEffectType.JUMP) * 0.11f);
    }

    private void updateVerticalMotion(PlayerData data, float jumpedAt, boolean collided) {
        if(data.justJumped) {
            data.deltaX = jumpedAt;
            return;
        }
        if(data.jumping) {
            data.deltaX = 0.20000000298023224D;
            return;
        }
        if(!data.sneaking) {
            data.deltaX -= (0.07999999821186066D);
            data.deltaX *= (0.9800000190734863D);
        } else data.deltaX = 0;
    }

    private void setJumpVelocity(PlayerData data) {
        data.deltaX = getJumpHeight(data);
    }
}
