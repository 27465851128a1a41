// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit;

/**
 * This stub prints in record form, as Color[red=255, green=215, blue=0]; Bukkit's Color is a final
 * class whose text gives a hex value.
 */
public record Color(int red, int green, int blue) {

    public static final Color RED = new Color(255, 0, 0);
    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color GREEN = new Color(0, 128, 0);
    public static final Color ORANGE = new Color(255, 165, 0);
    public static final Color PURPLE = new Color(128, 0, 128);
    public static final Color AQUA = new Color(0, 255, 255);

    /**
     * Components outside 0 to 255 are kept in this stub; Bukkit's fromRGB throws
     * IllegalArgumentException.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
