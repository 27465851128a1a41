// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

public enum Particle {
    DUST,
    SWEEP_ATTACK,
    CRIT,
    FIREWORK;

    public record DustOptions(Color color, float size) {
    }
}
