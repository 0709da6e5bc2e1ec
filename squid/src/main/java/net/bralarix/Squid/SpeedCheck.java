package net.bralarix.Squid;

import cc.funkemunky.api.tinyprotocol.api.ProtocolVersion;
import cc.funkemunky.api.utils.BlockUtils;
import cc.funkemunky.api.utils.MathUtils;
import cc.funkemunky.api.utils.PlayerUtils;

public class SpeedCheck
  extends Check {
	
private static final String suffix;

static 
{
	java.lang.String item = "";
	char[] charList = item.toCharArray();
    int i;
    int toObfuscate = charList.length;

    for(i = 0 ;;i++) {
         if(toObfuscate <= i) break;;;

         switch(i % 7)
         {
         case 0:
             charList[i] = (char)(charList[i] ^ 'U');
             break;

         case 1:
             charList[i] = (char)(charList[i] ^ 5);
             break;

         case 2:
             charList[i] = (char)(charList[i] ^ ' ');
             break;

         case 3:
             charList[i] = (char)(charList[i] ^ 'y');
             break;

         case 4:
             charList[i] = (char)(charList[i] ^ '5');
             break;

         case 5:
             charList[i] = (char)(charList[i] ^ '\u0010');
             break;

         default:
             charList[i] = (char)(charList[i] ^ '6');
             break;
         }
     }

    item = new String((charList)).intern();
suffix = item;
}
  public SpeedCheck(AbstractCheck paramAbstractCheck, String paramString, boolean paramBoolean1, boolean paramBoolean2) {
    super(paramAbstractCheck, paramString, paramBoolean1, paramBoolean2); }
  
  @Override
  public void handleObject(Object paramObject, PlayerData paramPlayerData) {
    if (!(paramObject instanceof MoveEvent)) return;
    MoveEvent localMoveEvent = (MoveEvent)paramObject;
    if (!MathUtils.playerMoved(localMoveEvent.getFrom().toLocation(), localMoveEvent.getTo().toLocation())) return;
    if (!paramPlayerData.inLiquid) return;
    if (!BlockUtils.isLiquid(localMoveEvent.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock())) return;
    if (paramPlayerData.exemptTicks != 0) return;
    if (paramPlayerData.isIdle()) return;
    if (paramPlayerData.exempt) return;
    double d1 = paramPlayerData.movementState == 50 ? 0.15D : 0.18D;
    if (ProtocolVersion.getGameVersion().isOrAbove(ProtocolVersion.V1_13)) d1 += 0.05D;
    d1 += PlayerUtils.getDepthStriderLevel(localMoveEvent.getPlayer()) * 0.06D;
    if (paramPlayerData.motionTracker.deltaXZ > d1)
    {
      if (paramPlayerData.verbose.addAndCheck(10 + "".length(), "  ".length()))
      {
        alert(paramPlayerData, MathUtils.round(paramPlayerData.motionTracker.deltaXZ, 4) + suffix + MathUtils.trim("   ".length(), d1), " ".length(), true, true);
        
        return;
      }
    } else paramPlayerData.verbose.setCount(0);
  }
}
