/*
 * Stores each player's aura XP, wins, ability class, particle color and gauge in the player's
 * persistent data container. Because of that, an AuraProfile is only a thin view and can be
 * created anew for every call. initKeys must run before any getter or setter, since every read and
 * write goes through the static keys it builds. Level is derived from XP, not stored, and it gates
 * the gauge boss bar at 7 and passive effects at 3, 5 and 10.
 */
package com.example.knightsduel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Color;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AuraProfile {

    // --- Namespaced Keys ---
    private static NamespacedKey KEY_XP;
    private static NamespacedKey KEY_WINS;
    private static NamespacedKey KEY_TYPE;
    private static NamespacedKey KEY_COLOR;
    private static NamespacedKey KEY_GAUGE;

    public static void initKeys(Plugin plugin) {
        KEY_XP = new NamespacedKey(plugin, "aura_xp");
        KEY_WINS = new NamespacedKey(plugin, "aura_wins");
        KEY_TYPE = new NamespacedKey(plugin, "aura_type");
        KEY_COLOR = new NamespacedKey(plugin, "aura_color");
        KEY_GAUGE = new NamespacedKey(plugin, "aura_gauge");
    }

    // --- Aura Enums ---
    public enum AuraType {
        RAGE_BURST,
        AURA_SLASH,
        AURA_BURST
    }

    public enum AuraColorChoice {
        RED(Color.RED),
        BLUE(Color.BLUE),
        GREEN(Color.GREEN),
        GOLD(Color.ORANGE),
        PURPLE(Color.PURPLE),
        AQUA(Color.AQUA);

        private final Color color;

        AuraColorChoice(Color color) {
            this.color = color;
        }

        public Color getColor() {
            return color;
        }
    }

    /**
     * Shared by all instances and keyed by player UUID, so separate profiles for one player reuse
     * one bar. An entry exists only while a bar is shown.
     */
    private static final Map<UUID, BossBar> activeBars = new HashMap<>();

    private final Player player;
    private final PersistentDataContainer pdc;

    public AuraProfile(Player player) {
        this.player = player;
        this.pdc = player.getPersistentDataContainer();
    }

    // --- XP and Levels ---
    public int getXp() {
        return pdc.getOrDefault(KEY_XP, PersistentDataType.INTEGER, 0);
    }

    /**
     * Wins and XP are both read before either is written, so a call adds exactly one win plus the
     * given XP. The bar is then refreshed in case the level crossed 7.
     */
    public void addWinAndXp(int xpAmount) {
        int wins = getWins() + 1;
        int xp = getXp() + xpAmount;
        pdc.set(KEY_WINS, PersistentDataType.INTEGER, wins);
        pdc.set(KEY_XP, PersistentDataType.INTEGER, xp);
        updateBossBar();
    }

    /**
     * Changes XP alone, for admin level changes that are no duel win.
     */
    public void addXp(int xpAmount) {
        pdc.set(KEY_XP, PersistentDataType.INTEGER, getXp() + xpAmount);
        updateBossBar();
    }

    public int getWins() {
        return pdc.getOrDefault(KEY_WINS, PersistentDataType.INTEGER, 0);
    }

    public int getLevel() {
        // Each level spans 100 XP starting from level 1: 0 to 99 XP is level 1, 250 is level 3 and
        // 600 is level 7.
        return (getXp() / 100) + 1;
    }

    // --- Aura Type ---
    public AuraType getAuraType() {
        // Missing and unrecognized stored names both yield null, meaning no class is chosen.
        String name = pdc.get(KEY_TYPE, PersistentDataType.STRING);
        if (name == null) return null;
        try {
            return AuraType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setAuraType(AuraType type) {
        if (type == null) {
            pdc.remove(KEY_TYPE);
        } else {
            pdc.set(KEY_TYPE, PersistentDataType.STRING, type.name());
        }
    }

    // --- Aura Color ---
    public AuraColorChoice getAuraColorChoice() {
        String name = pdc.get(KEY_COLOR, PersistentDataType.STRING);
        if (name == null) return AuraColorChoice.RED;
        try {
            return AuraColorChoice.valueOf(name);
        } catch (IllegalArgumentException e) {
            return AuraColorChoice.RED;
        }
    }

    public Color getAuraColor() {
        return getAuraColorChoice().getColor();
    }

    public void setAuraColorChoice(AuraColorChoice color) {
        if (color == null) {
            pdc.remove(KEY_COLOR);
        } else {
            pdc.set(KEY_COLOR, PersistentDataType.STRING, color.name());
        }
    }

    // --- Aura Gauge ---
    public float getGauge() {
        // The gauge is a fraction from 0 to 1 and counts as full at 1.0 until a value is stored.
        return pdc.getOrDefault(KEY_GAUGE, PersistentDataType.FLOAT, 1.0f);
    }

    public boolean consumeGauge(float amount) {
        float current = getGauge();
        // All or nothing: a request larger than the remaining gauge changes nothing and returns
        // false. For example, 0.3 against 0.25 fails, while 0.25 against 0.3 leaves about 0.05.
        if (current >= amount) {
            float newVal = Math.max(0, current - amount);
            pdc.set(KEY_GAUGE, PersistentDataType.FLOAT, newVal);
            updateBossBar();
            return true;
        }
        return false;
    }

    public void refillGauge() {
        pdc.set(KEY_GAUGE, PersistentDataType.FLOAT, 1.0f);
        updateBossBar();
    }

    public void updateBossBar() {
        // Below level 7 any existing bar is hidden, which also covers a level lowered through
        // addXp.
        if (getLevel() < 7) {
            removeBossBar(player);
            return;
        }

        UUID uuid = player.getUniqueId();
        float gauge = getGauge();

        // The fraction is shown as a whole percentage, so 0.35 reads 35%.
        Component title = Component.text("⚡ Aura Gauge: " + String.format("%.0f", gauge * 100) + "%", NamedTextColor.LIGHT_PURPLE);

        BossBar bar = activeBars.get(uuid);
        // The first call for a player creates and shows the bar. Later calls only change its title
        // and progress on the bar the player already sees.
        if (bar == null) {
            bar = BossBar.bossBar(title, gauge, BossBar.Color.PURPLE, BossBar.Overlay.PROGRESS);
            player.showBossBar(bar);
            activeBars.put(uuid, bar);
        } else {
            bar.name(title);
            bar.progress(gauge);
        }
    }

    public static void removeBossBar(Player player) {
        BossBar bar = activeBars.remove(player.getUniqueId());
        if (bar != null) {
            player.hideBossBar(bar);
        }
    }

    // --- Level Milestones Effects ---
    public void applyPassiveBuffs() {
        int level = getLevel();
        if (level >= 3) {
            // Duration -1 makes the effect infinite, amplifier 0 is the first level, and the two
            // false flags make it non-ambient and hide its particles. The checks are independent,
            // so level 10 gets all three effects.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, -1, 0, false, false));
        }
        if (level >= 5) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1, 0, false, false));
        }
        if (level >= 10) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, -1, 0, false, false));
        }
    }
}
