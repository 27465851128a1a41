// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import standin.StandInServer;

public final class Bukkit {

    /**
     * The holder is ignored here, unlike Paper.
     */
    public static Inventory createInventory(Object holder, int size, Component title) {
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current().pluginManager;
    }
}
