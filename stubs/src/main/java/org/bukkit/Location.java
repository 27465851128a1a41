// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

import java.util.Locale;

import org.bukkit.util.Vector;

public class Location {

    private double x;
    private double y;
    private double z;
    /** Degrees; the stand-in server turns the player by setting them. */
    public float yaw;
    public float pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z, yaw, pitch);
    }

    public Location add(Vector vector) {
        x += vector.getX();
        y += vector.getY();
        z += vector.getZ();
        return this;
    }

    /** Yaw 0 looks toward +Z and yaw 90 toward -X; pitch 90 looks straight down. */
    public Vector getDirection() {
        double horizontal = Math.cos(Math.toRadians(pitch));
        return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
                horizontal * Math.cos(Math.toRadians(yaw)));
    }

    @Override
    public String toString() {
        // Prints two decimals, unlike Bukkit's own text.
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }
}
