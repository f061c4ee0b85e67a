/*
 * Keeps the broadcaster's message list, loaded from the broadcaster file, and hands out one
 * message at a time in rotation. addDefaults must run before broadcast, since it fills the list
 * that broadcast cycles through. The shared instance keeps the position between calls.
 */
package com.drabenex.magichub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Holds the broadcaster's messages; MainClass sends the next one in turn every interval seconds
 * while the broadcaster is enabled.
 */
public class BroadcasterHandler {

    static BroadcasterHandler instance = new BroadcasterHandler();
    public static BroadcasterHandler getInstance() {
        return instance;
    }

    public List<String> broadcastmessages = new ArrayList<String>();
    private int next = 0;

    public void addDefaults() {

        SettingsManager.getInstance().getBroadcaster().addDefault("enabled", true);
        SettingsManager.getInstance().getBroadcaster().addDefault("interval", 60);

        List<String> messages = new ArrayList<String>();
        messages.add("&bWelcome to the hub!");
        messages.add("&aUse the &5&lTravel &acompass to pick a server.");
        SettingsManager.getInstance().getBroadcaster().addDefault("messages", messages);
        SettingsManager.getInstance().getBroadcaster().options().copyDefaults(true);
        SettingsManager.getInstance().saveBroadcaster();

        // The list is read after the defaults are copied and saved, so a new file yields the two
        // default messages, and an edited file yields its own list.
        broadcastmessages = SettingsManager.getInstance().getBroadcaster().getStringList("messages");
    }

    public String broadcast() {
        // Wrapping before reading also covers a list that shrank since the last call. For example,
        // with three messages and next at 3, index 0 is sent and next becomes 1.
        if (next >= broadcastmessages.size()) {
            next = 0;
        }
        return ChatColor.translateAlternateColorCodes('&', broadcastmessages.get(next++));
    }
}
