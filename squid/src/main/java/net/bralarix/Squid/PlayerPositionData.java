/*
 * Holds per-player movement fields and, when it is built, a copy of the player's eye position
 * taken from the given PlayerData.
 */
package net.bralarix.Squid;

import org.bukkit.Location;

public class PlayerPositionData {
  public Location eyeLocation;
  public int airTicks, groundTicks;
  public double deltaX, deltaY, deltaZ;
  public double speedX, speedY, speedZ;
  public boolean sprinting, sneaking;
  final PlayerData data;

  public PlayerPositionData(PlayerData playerData) {
    // The current PlayerData.flag value is read here and written back only inside the branch
    // below.
    int count = PlayerData.flag;
    data = playerData;
    // Built from the player's world plus the eye location's coordinates, yaw and pitch, each read
    // through its own getEyeLocation call.
    eyeLocation = new Location(data.player.getWorld(), data.player.getEyeLocation().getX(),
            data.player.getEyeLocation().getY(), data.player.getEyeLocation().getZ(),
            data.player.getEyeLocation().getYaw(), data.player.getEyeLocation().getPitch());
    // PlayerData.flag grows by one per construction only while Check.totalViolations is nonzero.
    if (Check.totalViolations != 0) {
      count++;
      PlayerData.flag = count;
    }
  }
}
