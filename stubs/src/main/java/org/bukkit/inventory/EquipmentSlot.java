// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
