// Stand-in for org.bukkit.plugin.java.JavaPlugin (Bukkit API): a plug-in's name, data folder and
// the commands its plugin.yml declares, all given by the host when it loads the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    /** Called by the host before onEnable. */
    public void initialize(String name, File pluginsFolder, Iterable<PluginCommand> declared) {
        this.name = name;
        this.dataFolder = new File(pluginsFolder, name);
        for (PluginCommand command : declared) commands.put(command.getName(), command);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
