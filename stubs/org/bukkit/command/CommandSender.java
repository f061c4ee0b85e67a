// Stand-in for org.bukkit.command.CommandSender (Bukkit API): who types a command.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);
}
