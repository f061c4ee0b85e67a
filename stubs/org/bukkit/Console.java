// The host console (no Bukkit class): plays the server for the plug-in. It loads the plug-in that
// plugin.yml names, then takes one line each from standard input; README lists the verbs.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.connorlinfoot.titleapi.TitleAPI;

public class Console {

    public final Server server;
    private final File pluginsFolder;
    /** Everyone who ever joined, so one who comes back is where he left, with what he carried. */
    private final Map<String, Player> players = new HashMap<String, Player>();
    private JavaPlugin plugin;

    public Console(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.server = new Server(out);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Console console = new Console(new File("plugins"), out);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (System.console() == null) out.println("> " + line);
            if (!console.run(line)) return;
        }
        console.run("stop");
    }

    /** Registers TitleAPI, then loads and enables the plug-in that plugin.yml names. */
    public void start() throws Exception {
        TitleAPI titleAPI = new TitleAPI();
        titleAPI.initialize("TitleAPI", pluginsFolder, Collections.<PluginCommand>emptyList());
        server.getPluginManager().addPlugin(titleAPI);

        Map<?, ?> description = (Map<?, ?>) new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        List<PluginCommand> declared = new ArrayList<PluginCommand>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            PluginCommand command = new PluginCommand((String) name);
            declared.add(command);
            server.commands.put(command.getName(), command);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize((String) description.get("name"), pluginsFolder, declared);
        server.getPluginManager().addPlugin(plugin);
        plugin.onEnable();
        server.print("[server] " + plugin.getName() + " " + description.get("version") + " enabled");
    }

    /** Runs one line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                return true;
            }
            if (words.length > 1 && words[1].startsWith("/")) {
                player(words[0]).performCommand(line.substring(line.indexOf('/') + 1));
                return true;
            }
            switch (words[0]) {
                case "":
                    break;
                case "join":
                    join(words[1]);
                    break;
                case "quit":
                    Player leaving = player(words[1]);
                    PlayerQuitEvent quit = call(new PlayerQuitEvent(leaving, leaving.getName() + " left the game"));
                    leaving.closeInventory();
                    server.getOnlinePlayers().remove(leaving);
                    broadcast(quit.getQuitMessage());
                    break;
                case "give":
                    Inventory inventory = player(words[1]).getInventory();
                    for (int slot = 0; slot < inventory.getSize(); slot++) {
                        if (inventory.getItem(slot) == null) {
                            inventory.setItem(slot, new ItemStack(Material.valueOf(words[2]), 1));
                            break;
                        }
                    }
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "world":
                    World world = server.getWorld(words[2]);
                    if (world == null) throw new IllegalArgumentException("No world " + words[2]);
                    player(words[1]).teleport(world.getSpawnLocation());
                    break;
                case "use":
                    Player user = player(words[1]);
                    call(new PlayerInteractEvent(user, Action.RIGHT_CLICK_AIR, user.getInventory().getItem(Integer.parseInt(words[2])), null));
                    break;
                case "click":
                    Player clicker = player(words[1]);
                    call(new InventoryClickEvent(clicker, clicker.getViewedInventory(), Integer.parseInt(words[2])));
                    break;
                case "step":
                    call(new PlayerInteractEvent(player(words[1]), Action.PHYSICAL, null, new Block(Material.valueOf(words[2]))));
                    break;
                case "jump":
                    jump(player(words[1]));
                    break;
                case "land":
                    player(words[1]).setOnGround(true);
                    call(new PlayerMoveEvent(player(words[1])));
                    break;
                case "hurt":
                    call(new EntityDamageEvent(player(words[1])));
                    break;
                case "hunger":
                    call(new FoodLevelChangeEvent(player(words[1])));
                    break;
                case "inv":
                    player(words[1]).showItems(player(words[1]).getInventory());
                    break;
                case "tick":
                    server.getScheduler().tick(Long.parseLong(words[1]));
                    break;
                case "stop":
                    // Only the plug-in that plugin.yml names is disabled here; a Bukkit server
                    // disables every plug-in on shutdown.
                    plugin.onDisable();
                    server.print("[server] stopped");
                    return false;
                default:
                    server.print("[console] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            server.print("[console] " + line + ": " + e);
        }
        return true;
    }

    private void join(String name) {
        Player player = players.get(name);
        if (player == null) {
            player = new Player(name, server.getWorlds().get(0).getSpawnLocation());
            players.put(name, player);
        }
        if (server.getOnlinePlayers().contains(player)) throw new IllegalArgumentException(name + " is online already");
        server.getOnlinePlayers().add(player);
        broadcast(call(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
    }

    /** A jump is a move that leaves the ground; a double tap then toggles flight, where allowed. */
    private void jump(Player player) {
        call(new PlayerMoveEvent(player));
        player.setOnGround(false);
        if (player.getAllowFlight() && !call(new PlayerToggleFlightEvent(player)).isCancelled()) player.setFlying(true);
    }

    private void broadcast(String message) {
        if (message == null) return;
        for (Player player : server.getOnlinePlayers()) player.sendMessage(message);
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /** Fires the event; a cancellable one tells whether it was cancelled. */
    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        if (event instanceof Cancellable) {
            // This line is the host's own; a Bukkit server logs nothing when an event is called.
            server.print("[server] " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        }
        return event;
    }
}
