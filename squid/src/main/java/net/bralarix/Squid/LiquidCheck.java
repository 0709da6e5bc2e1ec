package net.bralarix.Squid;

import cc.funkemunky.api.utils.BlockUtils;

public class LiquidCheck extends Check
{
	
  public LiquidCheck(AbstractCheck paramAbstractCheck, String paramString, boolean paramBoolean1, boolean paramBoolean2) {
    super(paramAbstractCheck, paramString, paramBoolean1, paramBoolean2);
  }

  @Override
  public void handleObject(Object paramObject, PlayerData paramPlayerData) {
    if (paramObject instanceof MoveEvent){
      MoveEvent localMoveEvent = (MoveEvent)paramObject;
      
      if ((BlockUtils.isLiquid(localMoveEvent.getPlayer().getLocation().subtract(0.0D, 0.1D, 0.0D).getBlock())) && 
        (!BlockUtils.isLiquid(localMoveEvent.getPlayer().getLocation().clone().add(0.0D, 0.2D, 0.0D).getBlock())) && 
        (paramPlayerData.exempt != true) &&
        (paramPlayerData.isIdle() != true) &&
        (paramPlayerData.exemptTicks == 0) &&
        (paramPlayerData.liquidExempt) != true &&
        paramPlayerData.verbose.exceedsAfter(10, 250L) == true){
        alert(paramPlayerData, "", " ".length(), true, true); }
    }
  }
}
