/*
 * Pairs a PlayerData owner with a TickTimer created for that same player.
 */
package net.bralarix.Squid;

public class DataHolder {

    public TickTimer handler;
    final PlayerData owner;

    public DataHolder(PlayerData player){
        this.owner = player;
        this.handler = new TickTimer(player);
    }

}
