// Stands in for a Paper server, which no reachable registry serves: it loads the plug-in from
// plugin.yml, lets one player join and plays the lines typed on standard input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    /** Where every line goes; tests point it at a buffer. */
    public static PrintStream out = System.out;
    private static StandInServer current;

    public final PluginManager pluginManager = new PluginManager();
    public final Player player = new Player("Steve");
    public final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public void sendMessage(Component message) {
            print("to console: " + plain(message));
        }
    };

    private static final class Task {
        final BukkitRunnable runnable;
        final long period;
        long nextTick;

        Task(BukkitRunnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** Loads the plug-in as Paper does, from the main class that plugin.yml names, then the player joins. */
    public StandInServer() throws ReflectiveOperationException {
        current = this;
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.load(description);
        plugin.onEnable();
        print("enabled " + plugin.getName() + " " + description.get("version"));
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public static StandInServer current() {
        return current;
    }

    public static void print(String line) {
        out.println(line);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public void schedule(BukkitRunnable runnable, long delay, long period) {
        // Paper also runs a delay of 0 on the next tick, but there a period below zero runs the
        // task once; here it lowers nextTick, so the task repeats every tick.
        tasks.add(new Task(runnable, currentTick + Math.max(delay, 1), period));
    }

    /** Plays one typed line; see README.md for what each does. */
    public void type(String line) throws InterruptedException {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "console" -> command(console, line.trim().substring("console".length()).trim());
            case "tab" -> complete(line.substring(line.indexOf('/') + 1));
            case "op" -> player.setOp(true);
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player,
                    Action.valueOf(words.length > 1 ? words[1] : "LEFT_CLICK_AIR"),
                    EquipmentSlot.valueOf(words.length > 2 ? words[2] : "HAND")));
            case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player));
            case "look" -> {
                player.location.yaw = Float.parseFloat(words[1]);
                player.location.pitch = Float.parseFloat(words[2]);
            }
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "quit" -> {
                player.online = false;
                pluginManager.callEvent(new PlayerQuitEvent(player));
            }
            case "join" -> {
                player.online = true;
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            default -> command(player, line.trim());
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        // A line is looked up only if it starts with a slash, for the console too. Paper runs
        // console input without one and sends a player's unslashed line as chat, and it checks
        // aliases and the command's permission before the executor.
        PluginCommand command = line.startsWith("/") ? plugin.getCommand(words[0]) : null;
        if (command == null) {
            print("unknown command: " + line);
            return;
        }
        // The executor's boolean result is dropped, where Paper sends the command's usage message
        // on false.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A trailing space leaves an empty last argument, as when the player has typed nothing of it yet. */
    private void complete(String partial) {
        String[] words = partial.split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            print("unknown command: /" + partial);
            return;
        }
        // A null list from the completer is printed as null, where Paper falls back to online
        // player names.
        print("completions: " + command.getTabCompleter().onTabComplete(player, command, words[0],
                Arrays.copyOfRange(words, 1, words.length)));
    }

    /** Ticks at the real pace, 50 ms each, running the tasks that fall due. */
    private void tick(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(50);
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.runnable.isCancelled() && task.nextTick <= currentTick) {
                    task.runnable.run();
                    task.nextTick += task.period;
                }
            }
            tasks.removeIf(task -> task.runnable.isCancelled());
        }
    }

    public static void main(String[] args) throws Exception {
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer server = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.type(line);
            }
        }
    }
}
