// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.potion;

/**
 * Paper has many more effect types.
 */
public enum PotionEffectType {
    SPEED,
    STRENGTH,
    RESISTANCE
}
