package com.example.knightsduel.listeners;

import com.example.knightsduel.AuraProfile;
import com.example.knightsduel.particles.AuraSlashEffect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.Plugin;

/**
 * Captures Player Attacks (Left Clicks or Hits) to render class-specific weapon slashes.
 */
public class AuraAttackListener implements Listener {
    private final Plugin plugin;
    /**
     * Shared by both triggers, so one click that also lands a hit fires only one slash. Keyed by
     * player UUID and never pruned; entries stay after the player leaves.
     */
    private final Map<UUID, Long> attackCooldowns = new HashMap<>();

    public AuraAttackListener(Plugin plugin) {
        this.plugin = plugin;
    }

    // 1. Left Click Sweeps Trigger
    @EventHandler
    public void onLeftClick(PlayerInteractEvent event) {
        // Interact events can fire once per hand; only the main hand may trigger a slash.
        if (event.getHand() != EquipmentSlot.HAND) return;
        Action action = event.getAction();
        if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
            triggerAuraSlash(event.getPlayer());
        }
    }

    // 2. Swinging / Melee Contact Trigger
    @EventHandler
    public void onEntityHit(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player player) {
            triggerAuraSlash(player);
        }
    }

    private void triggerAuraSlash(Player player) {
        long currentTime = System.currentTimeMillis();
        long lastAttack = attackCooldowns.getOrDefault(player.getUniqueId(), 0L);
        // A player never seen before reads 0, so the first attack always passes.
        if (currentTime - lastAttack < 300) return; // 300ms cooldown

        // The cooldown is stamped only after the level check, so players below level 5 never get
        // an entry.
        AuraProfile profile = new AuraProfile(player);
        // Unlock weapon slashes at Aura Lv. 5
        if (profile.getLevel() < 5) return;

        attackCooldowns.put(player.getUniqueId(), currentTime);

        // Fetch class mapping
        AuraProfile.AuraType auraType = profile.getAuraType();
        // Players with no aura type fall back to the "rage" combo.
        String activeClass = auraType != null ? auraType.name().toLowerCase() : "rage";
        Particle.DustOptions dustColor = getDustOptions(profile.getAuraColorChoice());

        AuraSlashEffect.executeClassCombo(plugin, player, activeClass, dustColor);
    }

    private Particle.DustOptions getDustOptions(AuraProfile.AuraColorChoice choice) {
        // With no colour choice, gold is used at size 1.2, smaller than the 1.4 of an explicit
        // choice.
        if (choice == null) return new Particle.DustOptions(Color.fromRGB(255, 215, 0), 1.2f);
        Color color = switch (choice) {
            case RED -> Color.fromRGB(255, 50, 50);
            case BLUE -> Color.fromRGB(50, 150, 255);
            case GREEN -> Color.fromRGB(50, 255, 100);
            case GOLD -> Color.fromRGB(255, 215, 0);
            case PURPLE -> Color.fromRGB(180, 50, 255);
            case AQUA -> Color.fromRGB(0, 255, 255);
        };
        return new Particle.DustOptions(color, 1.4f);
    }
}
