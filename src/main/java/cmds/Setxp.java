/*
 * Sets a named player's xp to a given amount on command. A player sender must hold the permission,
 * while non-player senders skip the check. Exactly two arguments are required, the amount goes to
 * XPHandler.setXP, and an online target's scoreboard is rebuilt before the set_xp message. Each
 * failure answers with a severe message and returns.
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
 * Registered under the alias "setxp" and checks the "magichub.setxp" permission.
 */
@CommandInfo(description = "Set the xp of a player", usage = "setxp <player> <amount>", aliases = {"setxp"})
public class Setxp extends GameCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        
        if(sender instanceof Player){
            Player player = (Player) sender;
            
            if(!player.hasPermission("magichub.setxp")){
                MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
                return;
            }
        }
        // Name and amount are both required; any other count, extra trailing words included, stops
        // before a lookup happens.
        if(args.length != 2){
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
            return;
        }
        
        // getPlayer matches among connected players by name, so "setxp Steve 10" looks up Steve
        // and passes 10.0.
        Player target = Bukkit.getServer().getPlayer(args[0]);
        
        // The amount is parsed with Double.valueOf; a non-numeric argument gets lack_data.
        try {
            XPHandler.getInstance().setXP(target, Double.valueOf(args[1]));
        } catch (NumberFormatException ex) {
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
            return;
        }
        
        // Refresh the scoreboard so the new xp value is shown
        if(Bukkit.getServer().getOnlinePlayers().contains(target)){
            ScoreBoardHandler.getInstance().deleteScoreBoard(target);
            ScoreBoardHandler.getInstance().setScoreBoard(target);
        }
        
        MessageManager.getInstance().good(sender, SettingsManager.getInstance().getMessages().getString("set_xp"));
    }
}
