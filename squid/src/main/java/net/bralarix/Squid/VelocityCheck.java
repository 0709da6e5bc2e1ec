/*
 * Compares the vertical velocity the server sends a player with the upward movement the player
 * then reports. Outgoing velocity packets for the player's own entity id store their Y in
 * data.velocityY; an incoming packet of the first listed type alerts when that value is still
 * pending six velocity-timer ticks later, and other incoming packets with upward motion alert when
 * the rise falls short of it, clearing velocityY once judged.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.custom.PacketSendEvent;
import cc.funkemunky.api.tinyprotocol.packet.out.WrappedOutVelocityPacket;
import cc.funkemunky.api.utils.MathUtils;

public class VelocityCheck
  extends Check
{
  private static final String[] messages;

  public VelocityCheck(AbstractCheck abstractCheck, String checkName, boolean enabled, boolean executable) {
    super(abstractCheck, checkName, enabled, executable); }

  @Override
  public void handleObject(Object object, PlayerData data) { if (object instanceof PacketRecieveEvent) {
      // Packet types and alert text come from messages, which the static block fills; index 0
      // selects the packet that runs the still-pending test.
      if (((PacketRecieveEvent)object).getType().equals(messages["".length()])) {
        if ((data.velocityY > 0.0F) && data.velocityTimer.hasPassed(6L))
        {
          alert(data, messages["   ".length()], 4, false, true);
          data.velocityY = 0.0F;
        }
      }
      else if ((data.velocityY > 0.0F) && (data.motionTracker.deltaY > 0.0D))
      {
        // ratio between the vertical movement taken and the velocity sent
        double ratio = Math.abs(data.motionTracker.deltaY / data.velocityY);
        // Example: velocityY 0.42 and deltaY 0.21 give ratio 0.5 and percent 50.0, which alerts
        // with weight 3; a ratio of 0.95 would alert with weight 2.
        double percent = MathUtils.round(ratio * 100.0D, " ".length());

        if ((ratio < 1.0D) && (!data.velocityExempt) && (!data.velocityBlocked)) {
          alert(data, percent + messages[" ".length()], percent > 90.0D ? "  ".length() : "   ".length(), false, true);
        }
        data.velocityY = 0.0F;
      }
    }
    if ((object instanceof PacketSendEvent) && ((PacketSendEvent)object).getType().equals(messages["  ".length()]))
    {
      WrappedOutVelocityPacket velocityPacket = new WrappedOutVelocityPacket(((PacketSendEvent)object).getPacket(), data.player);
      if (velocityPacket.getId() == velocityPacket.getPlayer().getEntityId()) {
        data.velocityY = ((float)velocityPacket.getY()); } } }

  static {
    // All four slots start as empty strings so any slot the decoding does not reach is never null;
    // the second unpack call continues at the index the first returned.
    String[] decoded = new String[4];
    java.util.Arrays.fill(decoded, "");
    int count = unpack("", '\u0012', decoded, 0);
    unpack("", '\u001b', decoded, count);
    messages = decoded;
  }

  // Splits a packed string into length-prefixed segments and decodes each one
  private static int unpack(String packed, int length, String[] out, int index) {
    // After the first segment, whose length the caller gives, each segment's length is the
    // character just before it in the data.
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

  /**
   * Each character is XORed with one of seven keys chosen by its position modulo 7, and the result
   * is interned.
   */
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
