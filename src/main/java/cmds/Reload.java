/*
 * Rereads every configuration file from disk, then rebuilds the state drawn from them: each online
 * player's scoreboard and the broadcaster's message list. Player senders need the reload
 * permission, while non-player senders skip that check. A reloaded_config message confirms the
 * end.
 */
package cmds;

import com.drabenex.magichub.BroadcasterHandler;
import com.drabenex.magichub.CommandInfo;
import com.drabenex.magichub.GameCommand;
import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Reload the plugin", usage = "reload", aliases = {"reload", "rel"})
public class Reload extends GameCommand {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        
        if(sender instanceof Player){
            Player player = (Player) sender;
            
            if(!player.hasPermission("magichub.reload")){
                MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
                return;
            }
        }
        
        // All files are reread first because the scoreboard and broadcast steps below read from
        // the fresh configurations.
        SettingsManager.getInstance().reloadMainConfig();
        SettingsManager.getInstance().reloadJoinMessage();
        SettingsManager.getInstance().reloadMessages();
        SettingsManager.getInstance().reloadPlayers();
        SettingsManager.getInstance().reloadScoreBoard();
        SettingsManager.getInstance().reloadSpawn();
        SettingsManager.getInstance().reloadServerSelector();
        SettingsManager.getInstance().reloadXPStore();
        SettingsManager.getInstance().reloadBroadcaster();
        
        // Deleting and then setting each board makes changed titles and lines show at once,
        // without waiting for a rejoin.
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            ScoreBoardHandler.getInstance().deleteScoreBoard(p);
            ScoreBoardHandler.getInstance().setScoreBoard(p);
        }
        
        BroadcasterHandler.getInstance().broadcastmessages.clear();
        // The field is pointed at the message list just loaded from the broadcaster file, which
        // needs reloadBroadcaster above to have run.
        BroadcasterHandler.getInstance().broadcastmessages = SettingsManager.getInstance().getBroadcaster().getStringList("messages");
        
        MessageManager.getInstance().good(sender, SettingsManager.getInstance().getMessages().getString("reloaded_config"));
    }
}
