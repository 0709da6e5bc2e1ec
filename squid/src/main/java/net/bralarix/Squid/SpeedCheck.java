/*
 * Flags horizontal speed that is too high while the player is in liquid and the block one below
 * their location is also liquid. handleObject ignores anything that is not a MoveEvent. It returns
 * early for each exemption, then builds a limit from movement state, server version and Depth
 * Strider and compares it with motionTracker.deltaXZ. An over-limit move feeds the player's
 * verbose counter, and an alert goes out only when addAndCheck reports true.
 */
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
  public SpeedCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
    super(abstractCheck, checkName, enabled, executable); }
  
  @Override
  public void handleObject(Object object, PlayerData data) {
    if (!(object instanceof MoveEvent)) return;
    MoveEvent moveEvent = (MoveEvent)object;
    if (!MathUtils.playerMoved(moveEvent.getFrom().toLocation(), moveEvent.getTo().toLocation())) return;
    if (!data.inLiquid) return;
    if (!BlockUtils.isLiquid(moveEvent.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock())) return;
    if (data.exemptTicks != 0) return;
    if (data.isIdle()) return;
    if (data.exempt) return;
    // Worked limit: a movementState other than 50 starts at 0.18, a 1.13+ server adds 0.05, and
    // Depth Strider II adds 2 × 0.06, giving 0.18 + 0.05 + 0.12 = 0.35.
    double speedLimit = data.movementState == 50 ? 0.15D : 0.18D;
    if (ProtocolVersion.getGameVersion().isOrAbove(ProtocolVersion.V1_13)) speedLimit += 0.05D;
    speedLimit += PlayerUtils.getDepthStriderLevel(moveEvent.getPlayer()) * 0.06D;
    // Any move at or under the limit sets verbose back to zero, so only an unbroken run of fast
    // moves can reach the alert.
    if (data.motionTracker.deltaXZ > speedLimit)
    {
      if (data.verbose.addAndCheck(10 + "".length(), "  ".length()))
      {
        alert(data, MathUtils.round(data.motionTracker.deltaXZ, 4) + suffix + MathUtils.trim("   ".length(), speedLimit), " ".length(), true, true);
        
        return;
      }
    } else data.verbose.setCount(0);
  }
}
