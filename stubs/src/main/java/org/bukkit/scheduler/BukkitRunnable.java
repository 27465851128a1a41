// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    /** Runs after delay ticks (the next tick for 0), then every period ticks until cancelled. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        // Scheduling twice is allowed here; Bukkit throws IllegalStateException.
        StandInServer.current().schedule(this, delay, period);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
