// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_ATTACK_SWEEP,
    ENTITY_PLAYER_ATTACK_STRONG,
    ITEM_TRIDENT_THROW
}
