// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

public enum Material {
    NETHER_STAR,
    EXPERIENCE_BOTTLE,
    LEATHER_CHESTPLATE
}
