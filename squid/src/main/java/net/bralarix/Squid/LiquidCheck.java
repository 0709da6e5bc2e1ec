/*
 * Flags a player moving at the top surface of a liquid: on each move event it tests the blocks
 * just below and above the player's position, then raises an alert if no exemption applies and the
 * verbose counter allows.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.utils.BlockUtils;

public class LiquidCheck extends Check
{
	
  public LiquidCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
    super(abstractCheck, checkName, enabled, executable);
  }

  @Override
  public void handleObject(Object object, PlayerData data) {
    if (object instanceof MoveEvent){
      MoveEvent moveEvent = (MoveEvent)object;
      
      // Liquid 0.1 below with no liquid 0.2 above places the feet at the surface; short-circuiting
      // evaluates both block lookups before the exemption flags and the verbose counter.
      if ((BlockUtils.isLiquid(moveEvent.getPlayer().getLocation().subtract(0.0D, 0.1D, 0.0D).getBlock())) && 
        (!BlockUtils.isLiquid(moveEvent.getPlayer().getLocation().clone().add(0.0D, 0.2D, 0.0D).getBlock())) && 
        !data.exempt &&
        !data.isIdle() &&
        (data.exemptTicks == 0) &&
        !data.liquidExempt &&
        data.verbose.exceedsAfter(10, 250L)){
        // The second argument evaluates to 1, the length of a single space.
        alert(data, "", " ".length(), true, true); }
    }
  }
}
