/*
 * Writes default texts into the messages file and the join-message file, then saves both. The
 * singleton is built eagerly, and both fields are taken from SettingsManager at that moment, so
 * the first getInstance call must come after SettingsManager has been set up. addDefaults only
 * adds missing keys and saves.
 */
package com.drabenex.magichub;

import org.bukkit.configuration.file.FileConfiguration;

public class MessagesConfigHandler {
    
    public static MessagesConfigHandler instance = new MessagesConfigHandler();
    public static MessagesConfigHandler getInstance(){
        return instance;
    }
    
    public FileConfiguration messagesettings = SettingsManager.getInstance().getMessages();
    public FileConfiguration joinmessagesettings = SettingsManager.getInstance().getJoinMessage();
    
    public void addDefaults(){
        
        messagesettings.addDefault("no_console", "Only players can execute this command!");
        messagesettings.addDefault("saved_hub", "The hub was set!");
        messagesettings.addDefault("lack_data", "Lack of data!");
        messagesettings.addDefault("tp_hub", "Teleporting you to the hub...");
        messagesettings.addDefault("no_permission", "You do not have permission!");
        // A dot in a key nests it, so magicclock holds enabled and disabled as children.
        messagesettings.addDefault("magicclock.enabled", "Magic Clock enabled!");
        messagesettings.addDefault("magicclock.disabled", "Magic Clock disabled!");
        messagesettings.addDefault("your_xp", "You currently have *xp*xp!");
        messagesettings.addDefault("reloaded_config", "Reloaded configuration!");
        messagesettings.addDefault("set_xp", "The XP was set!");
        messagesettings.addDefault("added_xp", "The XP was added!");
        messagesettings.addDefault("removed_xp", "The XP was removed!");
        messagesettings.addDefault("not_enough_xp", "You do not have enough xp!");
        messagesettings.addDefault("buy_xpstore", "You bought something from the xpstore!");
        // copyDefaults fills in only keys missing from the file, so edited texts are kept when the
        // file is saved.
        SettingsManager.getInstance().getMessages().options().copyDefaults(true);
        SettingsManager.getInstance().saveMessages();
        
        // Tokens like *player* and *playerdisplayname* sit inside the text alongside & color
        // codes.
        joinmessagesettings.addDefault("join_message", "&0&l[&r&a&l+&r&0&l] &r&a*player*");
        joinmessagesettings.addDefault("leave_message", "&0&l[&r&c&l-&r&0&l] &r&c*player*");
        joinmessagesettings.addDefault("chat_message", "&bWelcome to &c&lSERVER&r&lNAME&r&b, *playerdisplayname*&b!");
        SettingsManager.getInstance().getJoinMessage().options().copyDefaults(true);
        SettingsManager.getInstance().saveJoinMessage();
        
    }
}
