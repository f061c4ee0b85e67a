/*
 * Keeps each settings file of the plugin as a FileConfiguration in a map keyed by the file's base
 * name. The getters return whatever object is in the map at that moment, so a reload puts a new
 * object there, and references taken earlier keep the old contents. setup must run before any
 * getter, since the map starts empty and the folder is unset. Saving writes the in-memory object
 * over its file; nothing in this code saves on its own.
 */
package com.drabenex.magichub;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds one YAML file per group of settings in the plugin's data folder; each get, save and
 * reload works on the file it is named after. A reload reads the file into a new configuration
 * object.
 */
public class SettingsManager {

    /**
     * One shared instance is created when the class loads, and callers reach every file through
     * it.
     */
    static SettingsManager instance = new SettingsManager();
    public static SettingsManager getInstance() {
        return instance;
    }

    private File folder;
    /**
     * Keys are the base names listed in setup; a get for a name not in that list returns null from
     * the map.
     */
    private HashMap<String, FileConfiguration> configs = new HashMap<String, FileConfiguration>();

    public void setup(Plugin p) {
        folder = p.getDataFolder();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Each name maps to name.yml in the data folder. The get, save and reload methods below
        // use the same strings, so adding a file needs an entry here and matching methods.
        for (String name : new String[] {"config", "messages", "joinmessage", "players", "scoreboard", "spawn", "serverselector", "xpstore", "broadcaster"}) {
            reload(name);
            // Files without defaults (spawn, players) are written here, empty, so that all of
            // them exist after the first start.
            if (!new File(folder, name + ".yml").exists()) {
                save(name);
            }
        }
    }

    private void reload(String name) {
        // loadConfiguration yields an empty configuration for a file that does not exist yet,
        // which lets setup load every name before checking whether its file is there.
        configs.put(name, YamlConfiguration.loadConfiguration(new File(folder, name + ".yml")));
    }

    private void save(String name) {
        try {
            // An IOException is only printed, so after a failed save the file keeps its old
            // contents while the in-memory values stay changed.
            configs.get(name).save(new File(folder, name + ".yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration getMainConfig() {
        return configs.get("config");
    }

    public void saveMainConfig() {
        save("config");
    }

    public void reloadMainConfig() {
        reload("config");
    }

    public FileConfiguration getMessages() {
        return configs.get("messages");
    }

    public void saveMessages() {
        save("messages");
    }

    public void reloadMessages() {
        reload("messages");
    }

    public FileConfiguration getJoinMessage() {
        return configs.get("joinmessage");
    }

    public void saveJoinMessage() {
        save("joinmessage");
    }

    public void reloadJoinMessage() {
        reload("joinmessage");
    }

    public FileConfiguration getPlayers() {
        return configs.get("players");
    }

    public void savePlayers() {
        save("players");
    }

    public void reloadPlayers() {
        reload("players");
    }

    public FileConfiguration getScoreBoard() {
        return configs.get("scoreboard");
    }

    public void saveScoreBoard() {
        save("scoreboard");
    }

    public void reloadScoreBoard() {
        reload("scoreboard");
    }

    public FileConfiguration getSpawn() {
        return configs.get("spawn");
    }

    public void saveSpawn() {
        save("spawn");
    }

    public void reloadSpawn() {
        reload("spawn");
    }

    public FileConfiguration getServerSelector() {
        return configs.get("serverselector");
    }

    public void saveServerSelector() {
        save("serverselector");
    }

    public void reloadServerSelector() {
        reload("serverselector");
    }

    public FileConfiguration getXPStore() {
        return configs.get("xpstore");
    }

    public void saveXPStore() {
        save("xpstore");
    }

    public void reloadXPStore() {
        reload("xpstore");
    }

    public FileConfiguration getBroadcaster() {
        return configs.get("broadcaster");
    }

    public void saveBroadcaster() {
        save("broadcaster");
    }

    public void reloadBroadcaster() {
        reload("broadcaster");
    }
}
