/*
 * Dispatches /magichub to the GameCommand objects registered in the constructor. Each one's
 * CommandInfo annotation is read at run time, both for the help listing and for alias matching, so
 * each registered class needs that annotation.
 */
package com.drabenex.magichub;

import cmds.Addxp;
import cmds.Reload;
import cmds.Setxp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The executor of /magichub: the first argument picks a subcommand by its aliases, which gets the
 * arguments after it; with no argument the subcommands are listed.
 */
public class CommandManager implements CommandExecutor {

    /**
     * The order of this list is the order of the help listing and of alias matching; the first
     * command with a matching alias wins.
     */
    private List<GameCommand> commands = new ArrayList<GameCommand>();

    public CommandManager() {
        commands.add(new Setxp());
        commands.add(new Addxp());
        commands.add(new Reload());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (args.length == 0) {
            for (GameCommand gc : commands) {
                // With no arguments, one line per subcommand is sent, built from the label the
                // sender typed plus the usage and description.
                CommandInfo info = gc.getClass().getAnnotation(CommandInfo.class);
                MessageManager.getInstance().good(sender, "/" + label + " " + info.usage() + " - " + info.description());
            }
            return true;
        }

        for (GameCommand gc : commands) {
            for (String alias : gc.getClass().getAnnotation(CommandInfo.class).aliases()) {
                if (alias.equalsIgnoreCase(args[0])) {
                    // The subcommand receives only the arguments after its alias. For example,
                    // "setxp Ann 12" gives it ["Ann", "12"], and an alias typed alone gives an
                    // empty array.
                    gc.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
                    return true;
                }
            }
        }

        MessageManager.getInstance().severe(sender, "Unknown subcommand: " + args[0]);
        return true;
    }
}
