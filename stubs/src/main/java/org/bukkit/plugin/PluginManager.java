// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public final Map<String, Plugin> plugins = new HashMap<>();
    public final List<JavaPlugin> enabled = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Only runs onDisable; Bukkit also unregisters its services.
     */
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            plugin.onDisable();
        }
    }
}
