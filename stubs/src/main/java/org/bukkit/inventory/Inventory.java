// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;
import standin.StandInServer;

public class Inventory {

    private final Component title;
    private final ItemStack[] slots;

    /**
     * Any size passes; Bukkit demands a multiple of 9.
     */
    public Inventory(int size, Component title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** The title, the size and each filled slot, one line a slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + StandInServer.plain(title) + "\" size " + slots.length);
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                text.append("\n  slot ").append(slot).append(": ").append(slots[slot]);
            }
        }
        return text.toString();
    }
}
