/*
 * Builds and opens a three-row window summarizing the caller's aura progression, class and
 * particle color. Every value is read once from a new AuraProfile before any item is made. Each of
 * the three items is built the same way: fetch its meta, set the name and lore, write the meta
 * back, then place the item in the middle row.
 */
package com.example.knightsduel;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class AuraMenu {

    public static void openMenu(Player player) {
        Inventory gui = Bukkit.createInventory(null, 27, 
            Component.text("✨ Aura Profile", NamedTextColor.DARK_PURPLE, TextDecoration.BOLD));

        AuraProfile profile = new AuraProfile(player);
        int level = profile.getLevel();
        int xp = profile.getXp();
        // This is the XP total at which the next level begins. getLevel is XP / 100 + 1, so at 250
        // XP the player is level 3 and the lore reads 250 / 300.
        int xpNeeded = level * 100;
        AuraProfile.AuraType type = profile.getAuraType();
        Color color = profile.getAuraColor();

        // --- Item 1: Level Info (Experience Bottle) ---
        ItemStack levelItem = new ItemStack(Material.EXPERIENCE_BOTTLE);
        var levelMeta = levelItem.getItemMeta();
        levelMeta.displayName(Component.text("⭐ Aura Progression", NamedTextColor.GOLD, TextDecoration.BOLD));
        levelMeta.lore(List.of(
            Component.text("Level: ", NamedTextColor.GRAY).append(Component.text(level, NamedTextColor.YELLOW)),
            Component.text("XP: ", NamedTextColor.GRAY).append(Component.text(xp + " / " + xpNeeded, NamedTextColor.AQUA))
        ));
        levelItem.setItemMeta(levelMeta);
        // Slots 11, 13 and 15 sit in the middle row of the 27-slot grid, two columns apart, with
        // the type item in the center.
        gui.setItem(11, levelItem);

        // --- Item 2: Aura Type (Nether Star) ---
        ItemStack typeItem = new ItemStack(Material.NETHER_STAR);
        var typeMeta = typeItem.getItemMeta();
        typeMeta.displayName(Component.text("🔥 Aura Type", NamedTextColor.LIGHT_PURPLE, TextDecoration.BOLD));
        // Level 7 is where AuraCommand lets a class be chosen, so the class shows from there.
        String typeName = (type != null && level >= 7) ? type.name() : "Locked (Requires Level 7)";
        // The text color follows the level alone, not whether a class is saved.
        NamedTextColor typeColor = level >= 7 ? NamedTextColor.GREEN : NamedTextColor.RED;
        typeMeta.lore(List.of(
            Component.text("Current Type: ", NamedTextColor.GRAY).append(Component.text(typeName, typeColor))
        ));
        typeItem.setItemMeta(typeMeta);
        gui.setItem(13, typeItem);

        // --- Item 3: Aura Color (Leather Chestplate) ---
        ItemStack colorItem = new ItemStack(Material.LEATHER_CHESTPLATE);
        var colorMeta = colorItem.getItemMeta();
        // The pattern match guards the cast. If it fails, the chestplate is still placed, but
        // without dye, name or lore. The RGB lore shows the mapped color's components, so GOLD
        // shows orange's values.
        if (colorMeta instanceof LeatherArmorMeta armorMeta) {
            armorMeta.setColor(color);
            armorMeta.displayName(Component.text("🎨 Aura Color", NamedTextColor.AQUA, TextDecoration.BOLD));
            armorMeta.lore(List.of(
                Component.text("RGB: ", NamedTextColor.GRAY).append(Component.text("(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")", NamedTextColor.WHITE))
            ));
            colorItem.setItemMeta(armorMeta);
        }
        gui.setItem(15, colorItem);

        player.openInventory(gui);
    }
}
