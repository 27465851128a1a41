// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

import standin.StandInServer;

/** Prints what it plays and draws instead of sending it to clients. */
public class World {

    /**
     * Volume and pitch are dropped, so tests never see them.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.print("sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
        StandInServer.print("particle " + particle + " at " + location + " count " + count + (data == null ? "" : " " + data));
    }
}
