/*
 * Base type every subcommand extends; each implements onCommand with sender and arguments.
 */
package com.drabenex.magichub;

import org.bukkit.command.CommandSender;

public abstract class GameCommand {
    
    public abstract void onCommand(CommandSender sender, String[] args);
}
