// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import standin.StandInServer;

/** The one player of the stand-in server; what reaches him is printed. */
public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final World world = new World();
    /** Where his feet stand; the server turns him and takes him off and on line. */
    public final Location location = new Location(0, 64, 0, 0, 0);
    public boolean online = true;
    private boolean op;

    /** Shown bars report their changes to the player, as they would reach his screen. */
    private final BossBar.Listener barListener = new BossBar.Listener() {
        @Override
        public void bossBarNameChanged(BossBar bar, Component oldName, Component newName) {
            // Adventure reports every rename, even to the same title; only a new one reaches the screen.
            if (!newName.equals(oldName)) {
                StandInServer.print("bossbar name: " + StandInServer.plain(newName));
            }
        }

        @Override
        public void bossBarProgressChanged(BossBar bar, float oldProgress, float newProgress) {
            StandInServer.print("bossbar progress: " + newProgress);
        }
    };

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public World getWorld() {
        return world;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** The only permission that plugin.yml declares defaults to operators. */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    /**
     * Always 1.62 above the feet; Paper lowers it for sneaking or swimming.
     */
    public Location getEyeLocation() {
        return location.clone().add(new Vector(0, 1.62, 0));
    }

    /**
     * Only printed; unlike Paper, the effect is not kept on the player.
     */
    public void addPotionEffect(PotionEffect effect) {
        StandInServer.print("effect " + effect);
    }

    public void openInventory(Inventory inventory) {
        StandInServer.print("inventory " + inventory);
    }

    @Override
    public void sendMessage(Component message) {
        StandInServer.print("to " + name + ": " + StandInServer.plain(message));
    }

    @Override
    public void showBossBar(BossBar bar) {
        bar.addListener(barListener);
        StandInServer.print("bossbar shown: " + StandInServer.plain(bar.name()) + " progress " + bar.progress());
    }

    @Override
    public void hideBossBar(BossBar bar) {
        bar.removeListener(barListener);
        StandInServer.print("bossbar hidden: " + StandInServer.plain(bar.name()));
    }
}
