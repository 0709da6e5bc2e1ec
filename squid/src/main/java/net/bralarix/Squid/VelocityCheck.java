package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutVelocityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class VelocityCheck
  extends Check
{
  private static final String[] messages;

  public VelocityCheck(AbstractCheck paramAbstractCheck, String paramString, boolean paramBoolean1, boolean paramBoolean2) {
    super(paramAbstractCheck, paramString, paramBoolean1, paramBoolean2); }

  @Override
  public void handleObject(Object paramObject, PlayerData paramPlayerData) { if (paramObject instanceof PacketRecieveEvent) {
      if (((PacketRecieveEvent)paramObject).getType().equals(messages["".length()])) {
        if ((paramPlayerData.velocityY > 0.0F) && paramPlayerData.velocityTimer.hasPassed(6L))
        {
          alert(paramPlayerData, messages["   ".length()], 4, false, true);
          paramPlayerData.velocityY = 0.0F;
        }
      }
      else if ((paramPlayerData.velocityY > 0.0F) && (paramPlayerData.motionTracker.deltaY > 0.0D))
      {
        // ratio between the vertical movement taken and the velocity sent
        double d1 = Math.abs(paramPlayerData.motionTracker.deltaY / paramPlayerData.velocityY);
        double d2 = MathUtils.round(d1 * 100.0D, " ".length());

        if ((d1 < 1.0D) && (!paramPlayerData.velocityExempt) && (!paramPlayerData.velocityBlocked)) {
          alert(paramPlayerData, d2 + messages[" ".length()], d2 > 90.0D ? "  ".length() : "   ".length(), false, true);
        }
        paramPlayerData.velocityY = 0.0F;
      }
    }
    if ((paramObject instanceof PacketSendEvent) && ((PacketSendEvent)paramObject).getType().equals(messages["  ".length()]))
    {
      WrappedOutVelocityPacket localWrappedOutVelocityPacket = new WrappedOutVelocityPacket(((PacketSendEvent)paramObject).getPacket(), paramPlayerData.player);
      if (localWrappedOutVelocityPacket.getId() == localWrappedOutVelocityPacket.getPlayer().getEntityId()) {
        paramPlayerData.velocityY = ((float)localWrappedOutVelocityPacket.getY()); } } }

  static {
    String[] decoded = new String[4];
    java.util.Arrays.fill(decoded, "");
    int count = unpack("", '\u0012', decoded, 0);
    unpack("", '\u001b', decoded, count);
    messages = decoded;
  }

  // Splits a packed string into length-prefixed segments and decodes each one
  private static int unpack(String packed, int length, String[] out, int index) {
    int offset = 0;
    if (packed.length() <= 0) return index;
    while (true) {
      out[index++] = decode(packed.substring(offset, offset + length));
      offset += length;
      if (offset >= packed.length()) {
        return index;
      }
      length = packed.charAt(offset);
      offset++;
    }
  }

  private static String decode(String value) {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 34;
          break;
        case 1:
          key = 124;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 114;
          break;
        case 4:
          key = 73;
          break;
        case 5:
          key = 107;
          break;
        default:
          key = 89;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
