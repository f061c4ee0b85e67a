package com.drabenex.magichub;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Sends chat messages behind the message_prefix of the main config: good ones in green, severe
 * ones in red, with '&' colour codes translated.
 */
public class MessageManager {

    static MessageManager instance = new MessageManager();
    public static MessageManager getInstance() {
        return instance;
    }

    public void good(CommandSender sender, String message) {
        send(sender, ChatColor.GREEN, message);
    }

    public void severe(CommandSender sender, String message) {
        send(sender, ChatColor.RED, message);
    }

    private void send(CommandSender sender, ChatColor color, String message) {
        // The colour follows the prefix, so the message starts green or red unless its own codes
        // change it. The '&' codes in both prefix and message are translated.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("message_prefix") + " " + color + message));
    }
}
