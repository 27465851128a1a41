// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        // Leather armour is the only dyeable item the plug-in makes.
        this.meta = type == Material.LEATHER_CHESTPLATE ? new LeatherArmorMeta() : new ItemMeta();
    }

    /**
     * Returns the held meta itself; Bukkit hands out a copy.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return type + " " + meta;
    }
}
