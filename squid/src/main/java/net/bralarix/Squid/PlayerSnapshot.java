/*
 * Holds a mutable record of one player's movement and state values, tied to its owning PlayerData;
 * construction captures the player's eye position and may advance a session counter shared through
 * PlayerData.
 */
package net.bralarix.Squid;

import org.bukkit.Location;

import unnamed.PagingException;

public class PlayerSnapshot {
	public boolean active;
	public int hits;
	public int gauge;
	public double velocityX, velocityY, velocityZ;
	public double offsetX, previousDeltaY, offsetZ;
	public boolean visible;
	public Location eyeLocation;
	public double deltaX, deltaY, deltaZ;
	public double deltaXZ;
	public boolean jumped;
	final PlayerData owner;
	
	public PlayerSnapshot(PlayerData owner) {
		this.owner = owner;
		int counter = PlayerData.sessionCounter;
		try {
			// Copies the eye coordinates, yaw and pitch into a separate Location instance held by
			// this snapshot.
			eyeLocation = new Location(this.owner.player.getWorld(), this.owner.player.getEyeLocation().getX(), this.owner.player.getEyeLocation().getY(), this.owner.player.getEyeLocation().getZ(), this.owner.player.getEyeLocation().getYaw(), this.owner.player.getEyeLocation().getPitch());
			// The shared counter advances only while the violation total is nonzero.
			if(Check.totalViolations != 0) {
				counter++;
				PlayerData.sessionCounter = counter;
			}
		} catch(PagingException ex) {
			throw ex;
		}
	}
}
