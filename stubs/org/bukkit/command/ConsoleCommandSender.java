// Stand-in for org.bukkit.command.ConsoleCommandSender (Bukkit API): the server console as a sender.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("CONSOLE: " + message);
    }
}
