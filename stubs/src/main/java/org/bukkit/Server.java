// Stand-in for Bukkit's Server: loads the plug-in, runs typed commands, and stops.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public void load(File folder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.yaml.get("main")).newInstance();
        plugin.init(this, description, new File(folder, description.getName()));
        pluginManager.plugins.put(description.getName(), plugin);
        pluginManager.enabled.add(plugin);
        plugin.onEnable();
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.enabled) {
            // Aliases from plugin.yml are not matched, unlike Bukkit.
            if (((Map<?, ?>) plugin.getDescription().yaml.get("commands")).containsKey(words[0])) {
                // The boolean from onCommand is ignored; Bukkit sends the command's usage from
                // plugin.yml when it is false.
                plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    public void stop() {
        for (JavaPlugin plugin : new ArrayList<>(pluginManager.enabled)) {
            pluginManager.disablePlugin(plugin);
        }
    }
}
