/*
 * Two modes recorded by PlayerData.setAiState alongside a capped violation increase.
 */
package net.bralarix.Squid;

public enum AiState {
    HITBOX, ALL
}
