// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.plugin;

/**
 * Bukkit's Plugin declares many more methods than this.
 */
public interface Plugin {

    String getName();
}
