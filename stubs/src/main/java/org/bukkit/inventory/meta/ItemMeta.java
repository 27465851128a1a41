// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import standin.StandInServer;

/**
 * A class in this stub, where in Paper ItemMeta is an interface.
 */
public class ItemMeta {

    private Component displayName = Component.empty();
    private List<Component> lore = List.of();

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public void lore(List<Component> lore) {
        // A null list throws here, while Paper's lore(null) removes the lore.
        this.lore = List.copyOf(lore);
    }

    @Override
    public String toString() {
        return "\"" + StandInServer.plain(displayName) + "\" lore " + lore.stream().map(StandInServer::plain).toList();
    }
}
