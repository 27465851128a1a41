/*
 * Handles three player commands and their tab completion. Each handler reads and writes the
 * caller's stored aura data through a new AuraProfile. "aurastats" and a bare "aura" open a
 * one-row stats window, and "auracolor" saves a particle color. The "aura" subcommands open
 * AuraMenu, pick an ability class, or, for holders of the admin permission, set the level by
 * shifting XP. Console senders are turned away before any profile is touched, because the data
 * lives on the player.
 */
package com.example.knightsduel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AuraCommand implements CommandExecutor, TabCompleter {

    /**
     * Branches on the command's registered name rather than the typed label, so aliases reach the
     * same branch. Every path returns true, so Bukkit never prints the plugin.yml usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can execute aura commands!", NamedTextColor.RED));
            return true;
        }

        // Handle top-level shortcut commands:
        // 1. /aurastats -> opens GUI
        if (command.getName().equalsIgnoreCase("aurastats")) {
            openProfileGui(player);
            return true;
        }

        // 2. /auracolor <choice> -> changes color
        if (command.getName().equalsIgnoreCase("auracolor")) {
            if (args.length == 0) {
                player.sendMessage(Component.text("Usage: /auracolor <RED|BLUE|GREEN|GOLD|PURPLE|AQUA>", NamedTextColor.RED));
                return true;
            }
            try {
                // valueOf matches the upper-cased argument exactly against the constant names, so
                // "gold" works. An unknown word throws IllegalArgumentException, which is caught
                // below.
                AuraProfile.AuraColorChoice choice = AuraProfile.AuraColorChoice.valueOf(args[0].toUpperCase());
                AuraProfile profile = new AuraProfile(player);
                profile.setAuraColorChoice(choice);
                player.sendMessage(Component.text("✨ Aura particle color updated to: ", NamedTextColor.GREEN)
                        .append(Component.text(choice.name(), NamedTextColor.GOLD, TextDecoration.BOLD)));
            } catch (IllegalArgumentException ex) {
                player.sendMessage(Component.text("Invalid color! Choices: RED, BLUE, GREEN, GOLD, PURPLE, AQUA", NamedTextColor.RED));
            }
            return true;
        }

        // Default: Handle /aura command structure
        if (args.length == 0) {
            openProfileGui(player);
            return true;
        }

        AuraProfile profile = new AuraProfile(player);

        switch (args[0].toLowerCase()) {
            case "menu" -> AuraMenu.openMenu(player);
            // The class words also work directly as subcommands, passing the first argument itself
            // as the class name, so "/aura rage" and "/aura settype rage" do the same thing.
            case "rage", "slash", "burst" -> setAuraType(player, profile, args[0]);
            case "settype" -> {
                if (args.length < 2) {
                    player.sendMessage(Component.text("Usage: /aura settype <rage|slash|burst>", NamedTextColor.RED));
                    return true;
                }
                setAuraType(player, profile, args[1]);
            }
            case "setlevel" -> {
                // The permission is checked here as well as in tab completion, because hiding the
                // suggestion does not stop a typed command.
                if (!player.hasPermission("knightsduel.admin")) {
                    player.sendMessage(Component.text("❌ You don't have permission to use this command!", NamedTextColor.RED));
                    return true;
                }
                if (args.length < 2) {
                    player.sendMessage(Component.text("Usage: /aura setlevel <level>", NamedTextColor.RED));
                    return true;
                }
                try {
                    int target = Integer.parseInt(args[1]);
                    int currentXp = profile.getXp();
                    // This inverts getLevel, which is XP / 100 + 1. Target 7 gives 600 XP, so a
                    // player at 250 XP (level 3) gets a diff of 350 and lands exactly at the start
                    // of level 7.
                    int targetXp = (target - 1) * 100;
                    // diff is negative when lowering the level, so addXp subtracts XP. The win
                    // count stays as it is.
                    int diff = targetXp - currentXp;
                    profile.addXp(diff);
                    player.sendMessage(Component.text("⚡ Aura Level updated to Level " + target + "!", NamedTextColor.GREEN));
                } catch (NumberFormatException e) {
                    player.sendMessage(Component.text("Invalid level number!", NamedTextColor.RED));
                }
            }
            default -> player.sendMessage(Component.text("Usage: /aura <menu|rage|slash|burst|setlevel>", NamedTextColor.RED));
        }

        // Reached after every switch arm that does not return early, so the gauge bar appears or
        // disappears once the level crosses 7.
        profile.updateBossBar();
        return true;
    }

    private void setAuraType(Player player, AuraProfile profile, String typeName) {
        // A new player has 0 XP, which is level 1, and is refused here. Level 7 is the same
        // threshold at which AuraProfile shows the gauge bar.
        if (profile.getLevel() < 7) {
            player.sendMessage(Component.text("❌ You need Aura Level 7 to choose an ability class! (Current: Level " + profile.getLevel() + ")", NamedTextColor.RED));
            return;
        }

        // Case is ignored. An unknown word only prints an error and leaves any saved class
        // unchanged.
        switch (typeName.toLowerCase()) {
            case "rage" -> {
                profile.setAuraType(AuraProfile.AuraType.RAGE_BURST);
                player.sendMessage(Component.text("🔥 Selected Class: RAGE BURST", NamedTextColor.RED, TextDecoration.BOLD));
            }
            case "slash" -> {
                profile.setAuraType(AuraProfile.AuraType.AURA_SLASH);
                player.sendMessage(Component.text("🗡️ Selected Class: SAMURAI SLASH", NamedTextColor.AQUA, TextDecoration.BOLD));
            }
            case "burst" -> {
                profile.setAuraType(AuraProfile.AuraType.AURA_BURST);
                player.sendMessage(Component.text("💥 Selected Class: AURA BURST", NamedTextColor.LIGHT_PURPLE, TextDecoration.BOLD));
            }
            default -> player.sendMessage(Component.text("Invalid class! Use: rage, slash, or burst", NamedTextColor.RED));
        }
    }

    private void openProfileGui(Player player) {
        AuraProfile profile = new AuraProfile(player);
        // Nine slots make a single row. The holder is null, and the title matches the one on
        // AuraMenu's window.
        Inventory gui = Bukkit.createInventory(null, 9, Component.text("✨ Aura Profile", NamedTextColor.DARK_PURPLE, TextDecoration.BOLD));

        // Display Profile stats item in center
        ItemStack statsItem = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = statsItem.getItemMeta();
        meta.displayName(Component.text(player.getName() + "'s Aura Stats", NamedTextColor.GOLD, TextDecoration.BOLD));

        List<Component> lore = new ArrayList<>();
        lore.add(Component.text("🏆 Wins: " + profile.getWins(), NamedTextColor.YELLOW));
        lore.add(Component.text("✨ Aura Level: " + profile.getLevel(), NamedTextColor.AQUA));
        lore.add(Component.text("⚡ XP Progress: " + profile.getXp() + " XP", NamedTextColor.LIGHT_PURPLE));
        lore.add(Component.text("🎨 Trail Color: " + profile.getAuraColorChoice().name(), NamedTextColor.GREEN));
        
        AuraProfile.AuraType type = profile.getAuraType();
        // getAuraType returns null both when nothing is saved and when the saved name matches no
        // constant, and both cases show as None Selected.
        String activeClass = type != null ? type.name() : "None Selected";
        lore.add(Component.text("⚔ Class: " + activeClass, NamedTextColor.RED));

        meta.lore(lore);
        statsItem.setItemMeta(meta);
        gui.setItem(4, statsItem); // Center display slot

        player.openInventory(gui);
    }

    /**
     * Class names are suggested only after settype, and setlevel is offered only to senders with
     * the admin permission. Returning an empty list rather than null keeps Bukkit from falling
     * back to player names.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("aura")) {
            if (args.length == 1) {
                List<String> list = new ArrayList<>(Arrays.asList("menu", "rage", "slash", "burst", "settype"));
                if (sender.hasPermission("knightsduel.admin")) {
                    list.add("setlevel");
                }
                return list;
            }
            if (args.length == 2 && args[0].equalsIgnoreCase("settype")) {
                return Arrays.asList("rage", "slash", "burst");
            }
        }
        if (command.getName().equalsIgnoreCase("auracolor") && args.length == 1) {
            return Arrays.asList("RED", "BLUE", "GREEN", "GOLD", "PURPLE", "AQUA");
        }
        return List.of();
    }
}
