// Stand-in for org.bukkit.Server (Bukkit API): the worlds, players, plug-ins, commands and clock of
// the console host. print() is how the host shows what happens.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    /** Every line the host has printed, in order. */
    public final List<String> seen = new ArrayList<String>();
    /** The commands that the plug-ins declare, by name. */
    public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PrintStream out;
    private final List<World> worlds = Arrays.asList(new World("world", 64), new World("world_nether", 32), new World("world_the_end", 48));
    private final List<Player> online = new ArrayList<Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /** out may be null: the lines are then only kept in {@link #seen}. */
    public Server(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        seen.add(line);
        if (out != null) out.println(line);
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) return world;
        }
        return null;
    }

    /** The live list: the host adds players who join and removes those who quit. */
    public List<Player> getOnlinePlayers() {
        return online;
    }

    public Player getPlayer(String name) {
        for (Player player : online) {
            // Matches the whole name only; Bukkit's getPlayer also accepts a unique name prefix.
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public Inventory createInventory(Player owner, InventoryType type) {
        return new Inventory(type.getDefaultTitle(), type.getDefaultSize());
    }

    public Inventory createInventory(Player owner, InventoryType type, String title) {
        return new Inventory(title, type.getDefaultSize());
    }

    /**
     * No check that size is a multiple of 9, which Bukkit enforces by throwing.
     */
    public Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** A command that no plug-in declares is printed as run, as the server would take it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            print("[server] " + sender.getName() + " ran: " + commandLine);
            return false;
        }
        if (command.getExecutor() == null) {
            sender.sendMessage("/" + words[0]);
            return false;
        }
        try {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            print("[server] /" + commandLine + " threw " + e);
        }
        return true;
    }
}
