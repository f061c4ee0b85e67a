/*
 * Handles /hub by teleporting a player sender to the location stored in the spawn settings file,
 * after a chat notice from the tp_hub message. A console sender, or a spawn file without a world
 * key, gets a severe message instead. Every path returns true, so the server never prints the
 * command's usage text.
 */
package cmds;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * /hub: teleports the player to the hub spawn that /sethub stored.
 */
public class Hub implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("no_console"));
            return true;
        }
        Player player = (Player) sender;

        // The spawn configuration is fetched once here, so all six reads below come from the same
        // object.
        FileConfiguration spawn = SettingsManager.getInstance().getSpawn();
        // No hub spawn has been set yet.
        if (!spawn.contains("world")) {
            MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("lack_data"));
            return true;
        }

        MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("tp_hub"));
        // The world is looked up by the name Sethub stored. Yaw and pitch are stored as numbers,
        // read as doubles and cast to the float type Location takes.
        player.teleport(new Location(Bukkit.getServer().getWorld(spawn.getString("world")), spawn.getDouble("x"), spawn.getDouble("y"), spawn.getDouble("z"), (float) spawn.getDouble("yaw"), (float) spawn.getDouble("pitch")));
        return true;
    }
}
