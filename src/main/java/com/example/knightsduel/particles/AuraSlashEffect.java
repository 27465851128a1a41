/*
 * Draws class-specific weapon slashes in colored dust particles around a player. executeClassCombo
 * turns a class name into a fixed list of strike types and starts a repeating task that plays one
 * strike per run through spawnSlashParticle. spawnSlashParticle builds a frame from the player's
 * view (forward, right, up) and hands it to one of three renderers. Each renderer plays a sound
 * and places particles along an arc, line or ring in that frame. Each combo runs in its own task
 * with its own step counter, so overlapping combos do not interfere.
 */
package com.example.knightsduel.particles;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class AuraSlashEffect {

    public enum SlashType {
        SLASH,     // Horizontal sweeping curve
        DOWNSLASH, // Vertical arc
        STAB       // Linear pointed thrust
    }

    /**
     * Plays a hit combo chosen by the aura class.
     */
    public static void executeClassCombo(Plugin plugin, Player player, String auraClass, Particle.DustOptions dustColor) {
        if (auraClass == null) return;

        // Custom hit sequences for each class
        List<SlashType> combo;
        // Matching ignores case, and each class accepts two spellings. "rage" and "burst"
        // currently give the same three strikes, and any unknown name plays a single SLASH.
        switch (auraClass.toLowerCase()) {
            case "aura_slash":
            case "slash":
                // Shuriken/Katana iaijutsu combination
                combo = List.of(SlashType.SLASH, SlashType.SLASH, SlashType.STAB);
                break;
            case "rage_burst":
            case "rage":
                // Heavy berserker overhand swings
                combo = List.of(SlashType.SLASH, SlashType.SLASH, SlashType.DOWNSLASH);
                break;
            case "aura_burst":
            case "burst":
                // Elegant absolute divine cleaves
                combo = List.of(SlashType.SLASH, SlashType.SLASH, SlashType.DOWNSLASH);
                break;
            default:
                combo = List.of(SlashType.SLASH);
                break;
        }

        // Play one strike every 4 ticks until the combo ends or the player leaves
        new BukkitRunnable() {
            // Lives inside the anonymous runnable, so each scheduled combo keeps its own position
            // in its list.
            int step = 0;

            @Override
            public void run() {
                // The bounds check comes before indexing. A three-strike combo draws at ticks 0, 4
                // and 8, then cancels itself on the run at tick 12. The online check stops drawing
                // for a player who has left.
                if (step >= combo.size() || !player.isOnline()) {
                    cancel();
                    return;
                }

                SlashType type = combo.get(step);
                spawnSlashParticle(player, type, dustColor);
                step++;
            }
        }.runTaskTimer(plugin, 0L, 4L);
    }

    /**
     * Draws a single procedural sweep arc based on the technique.
     */
    public static void spawnSlashParticle(Player player, SlashType type, Particle.DustOptions dustColor) {
        Location eyeLoc = player.getEyeLocation();
        World world = player.getWorld();

        Vector direction = eyeLoc.getDirection().normalize();
        // Crossing the view direction with world up gives a horizontal vector to the player's
        // right. Facing +z, (0,0,1)×(0,1,0) = (-1,0,0).
        Vector right = direction.clone().crossProduct(new Vector(0, 1, 0)).normalize();
        if (right.lengthSquared() == 0) right = new Vector(1, 0, 0);
        // Perpendicular to both right and the view direction, so it tilts with the player's pitch
        // instead of staying vertical.
        Vector up = right.clone().crossProduct(direction).normalize();

        switch (type) {
            case SLASH -> renderHorizontalArc(world, eyeLoc, direction, right, up, dustColor);
            case DOWNSLASH -> renderVerticalSlash(world, eyeLoc, direction, up, dustColor);
            case STAB -> renderStabThrust(world, eyeLoc, direction, right, up, dustColor);
        }
    }

    private static void renderHorizontalArc(World world, Location origin, Vector dir, Vector right, Vector up, Particle.DustOptions dustColor) {
        world.playSound(origin, Sound.ENTITY_PLAYER_ATTACK_SWEEP, 1.0f, 1.2f);
        double radius = 2.2;
        int points = 25;

        for (int i = 0; i <= points; i++) {
            // With i from 0 to 25 inclusive, there are 26 points 4.8° apart from -60° to +60°. At
            // i=0 the offset is 1.1 forward, about 1.9 to the left and 0.26 down, so the arc
            // sweeps left to right with a slight rise.
            double angle = Math.toRadians(-60 + (120.0 * i / points));
            Vector offset = dir.clone().multiply(Math.cos(angle) * radius)
                    .add(right.clone().multiply(Math.sin(angle) * radius))
                    .add(up.clone().multiply(Math.sin(angle) * 0.3));
            Location point = origin.clone().add(offset);

            world.spawnParticle(Particle.DUST, point, 1, 0, 0, 0, 0, dustColor);
            world.spawnParticle(Particle.SWEEP_ATTACK, point, 0, dir.getX(), dir.getY(), dir.getZ(), 0);
        }
    }

    private static void renderVerticalSlash(World world, Location origin, Vector dir, Vector up, Particle.DustOptions dustColor) {
        world.playSound(origin, Sound.ENTITY_PLAYER_ATTACK_STRONG, 1.0f, 0.8f);
        double radius = 2.5;
        int points = 25;

        for (int i = 0; i <= points; i++) {
            // Runs from +60° down to -60° in the forward/up plane. At i=0 the point is 1.25
            // forward and about 2.17 up, so the trail is laid top to bottom.
            double angle = Math.toRadians(60 - (120.0 * i / points));
            Vector offset = dir.clone().multiply(Math.cos(angle) * radius)
                    .add(up.clone().multiply(Math.sin(angle) * radius));
            Location point = origin.clone().add(offset);

            // Vertical trail from top to bottom
            world.spawnParticle(Particle.DUST, point, 2, 0.02, 0.02, 0.02, 0, dustColor);
            world.spawnParticle(Particle.CRIT, point, 1, 0, 0, 0, 0.1);
        }
    }

    private static void renderStabThrust(World world, Location origin, Vector dir, Vector right, Vector up, Particle.DustOptions dustColor) {
        world.playSound(origin, Sound.ITEM_TRIDENT_THROW, 1.0f, 1.5f);
        double length = 4.5;
        int points = 30;

        // Straight forward trailing thrust
        for (int i = 0; i <= points; i++) {
            // Spaces 31 points 0.15 blocks apart, from the eye out to 4.5 blocks.
            double dist = (length * i / points);
            Location point = origin.clone().add(dir.clone().multiply(dist));

            world.spawnParticle(Particle.DUST, point, 1, 0, 0, 0, 0, dustColor);
            world.spawnParticle(Particle.FIREWORK, point, 0, dir.getX() * 0.5, dir.getY() * 0.5, dir.getZ() * 0.5, 0.1);
        }

        // Draw small circular ring at the stab tip
        Location tip = origin.clone().add(dir.clone().multiply(length));
        int ringPoints = 16;
        double ringRadius = 0.8;
        // The strict bound places 16 points 22.5° apart without repeating angle 0 at 2π. This
        // draws a ring of radius 0.8 facing along the thrust.
        for (int i = 0; i < ringPoints; i++) {
            double angle = 2 * Math.PI * i / ringPoints;
            Vector ringOffset = right.clone().multiply(Math.cos(angle) * ringRadius)
                    .add(up.clone().multiply(Math.sin(angle) * ringRadius));
            world.spawnParticle(Particle.DUST, tip.clone().add(ringOffset), 1, 0, 0, 0, 0, dustColor);
        }
    }
}
