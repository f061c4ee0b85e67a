// Stand-in for org.bukkit.entity.Player (Bukkit API): what the player would see is printed, one
// line each, behind his name.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private Inventory openInventory;
    private boolean op, allowFlight, flying, onGround = true;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Operators have every permission. */
    public boolean hasPermission(String permission) {
        // Non-operators get false for every permission here, whereas Bukkit also grants
        // permissions whose default is true.
        return op;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * No PlayerTeleportEvent is fired and the move always succeeds, unlike Bukkit, where a handler
     * can cancel a teleport.
     */
    public boolean teleport(Location to) {
        World from = getWorld();
        location = to;
        show("teleported to " + to);
        if (from != to.getWorld()) Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opens " + inventory.getName() + " (" + inventory.getSize() + " slots)");
        showItems(inventory);
    }

    public void closeInventory() {
        if (openInventory != null) show("closes " + openInventory.getName());
        openInventory = null;
    }

    /** The inventory he has open, his own if none: where the host's clicks land. */
    public Inventory getViewedInventory() {
        return openInventory != null ? openInventory : inventory;
    }

    /** For the host: prints each filled slot of the inventory. */
    public void showItems(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) show("  " + slot + ": " + inventory.getItem(slot));
        }
    }

    public void setWalkSpeed(float speed) {
        show("walk speed " + speed);
    }

    /**
     * Ignores the level, whereas Bukkit sets the player's hunger bar.
     */
    public void setFoodLevel(int level) {
    }

    public void setScoreboard(Scoreboard board) {
        Objective sidebar = board.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            show("sidebar removed");
            return;
        }
        show("sidebar " + sidebar.getDisplayName());
        List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>(sidebar.getScores().entrySet());
        Collections.sort(lines, (a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> line : lines) show("  " + line.getValue() + " " + line.getKey());
    }

    public void setVelocity(Vector velocity) {
        show("velocity " + velocity);
    }

    public void hidePlayer(Player player) {
        show(player.getName() + " hidden");
    }

    public void showPlayer(Player player) {
        show(player.getName() + " shown");
    }

    public boolean isOnGround() {
        return onGround;
    }

    /** For the host: he stands on the ground, or has left it. */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allow) {
        // Withdrawing permission leaves flying unchanged here, while Bukkit also stops the player
        // flying.
        allowFlight = allow;
    }

    public void setFlying(boolean value) {
        // Flight is turned on even when it is not allowed, whereas Bukkit throws
        // IllegalArgumentException then.
        if (value != flying) show(value ? "flies" : "stops flying");
        flying = value;
    }

    /** Shows the strings in the message, as a BungeeCord proxy reads them. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered");
        }
        StringBuilder text = new StringBuilder("plug-in message on " + channel + ":");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) text.append(' ').append(in.readUTF());
        } catch (IOException e) {
            text.append(" (unreadable)");
        }
        show(text.toString());
    }

    private void show(String text) {
        Bukkit.getServer().print(name + ": " + text);
    }
}
