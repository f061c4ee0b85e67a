/*
 * Adds xp to a named player on command. A sender that is a player must hold the permission, while
 * non-player senders skip that check. Exactly two arguments are then required, the amount is
 * parsed and passed to XPHandler, and an online target's scoreboard is rebuilt before the sender
 * gets the added_xp message. Each failure sends a severe message and stops.
 */
package cmds;

import com.drabenex.magichub.CommandInfo;
import com.drabenex.magichub.GameCommand;
import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered under the aliases "addxp" and "addexp" and checks "magichub.addxp".
 */
@CommandInfo(description = "Add xp to a player", usage = "addxp <player> <amount>", aliases = {"addxp", "addexp"})
public class Addxp extends GameCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        
        if(sender instanceof Player){
            Player player = (Player) sender;
            
            if(!player.hasPermission("magichub.addxp")){
                MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
                return;
            }
        }
        // args starts at the player name, so "addxp Steve 2.5" arrives as ["Steve", "2.5"]; one
        // argument or three are both rejected.
        if(args.length != 2){
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
            return;
        }
        
        Player target = Bukkit.getServer().getPlayer(args[0]);
        
        // Adds to the current XP instead of replacing it; a non-numeric amount gets lack_data.
        try {
            XPHandler.getInstance().addXP(target, Double.valueOf(args[1]));
        } catch (NumberFormatException ex) {
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
            return;
        }
        
        // Refresh the scoreboard so the new xp value is shown
        if(Bukkit.getServer().getOnlinePlayers().contains(target)){
            // The old board is deleted before a new one is set, so the xp line is built again from
            // the new total.
            ScoreBoardHandler.getInstance().deleteScoreBoard(target);
            ScoreBoardHandler.getInstance().setScoreBoard(target);
        }
        
        MessageManager.getInstance().good(sender, SettingsManager.getInstance().getMessages().getString("added_xp"));
    }
}
