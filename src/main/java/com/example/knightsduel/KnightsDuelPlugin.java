package com.example.knightsduel;

import com.example.knightsduel.listeners.AuraAttackListener;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class that Paper starts from plugin.yml: it sets up the keys, the three commands, the attack
 * listener, and each player's gauge bar and level buffs.
 */
public class KnightsDuelPlugin extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Keys come first, before any command or join can build a profile.
        AuraProfile.initKeys(this);
        AuraCommand auraCommand = new AuraCommand();
        for (String name : List.of("aura", "aurastats", "auracolor")) {
            // getCommand gives null for a name that plugin.yml does not declare, so each of the
            // three must be listed there or enabling fails here.
            PluginCommand command = getCommand(name);
            command.setExecutor(auraCommand);
            command.setTabCompleter(auraCommand);
        }
        Bukkit.getPluginManager().registerEvents(new AuraAttackListener(this), this);
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        AuraProfile profile = new AuraProfile(event.getPlayer());
        profile.updateBossBar();
        profile.applyPassiveBuffs();
    }

    // The bar leaves the shared map with the player, so the next join shows a new one.
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        AuraProfile.removeBossBar(event.getPlayer());
    }
}
