/*
 * Binds one PlayerData to a TickTimer created from it at construction.
 */
package net.bralarix.Squid;

public class PlayerDataHolder {
    public TickTimer state;
    final PlayerData owner;

    public PlayerDataHolder(PlayerData data) {
        this.owner = data;
        this.state = new TickTimer(owner);
    }
}
