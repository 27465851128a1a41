// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the server with the plugin.yml that named this class, before onEnable. */
    public void load(Map<String, Object> description) {
        // Unlike Paper, plugin.yml must list commands here.
        name = (String) description.get("name");
        ((Map<?, ?>) description.get("commands")).keySet()
                .forEach(command -> commands.put((String) command, new PluginCommand((String) command)));
    }

    @Override
    public String getName() {
        return name;
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }
}
