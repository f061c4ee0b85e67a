/*
 * Handles /sethub for a player holding magichub.sethub. His world name, coordinates, pitch and yaw
 * are written into the spawn configuration, which is saved to disk before a confirmation is sent.
 * Console senders and players without the permission get a severe message, and nothing is stored.
 */
package cmds;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /sethub: the player's place becomes the hub spawn, stored under the keys that Join and Hub read.
 */
public class Sethub implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("no_console"));
            return true;
        }
        Player player = (Player) sender;

        if (!player.hasPermission("magichub.sethub")) {
            MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
            return true;
        }

        Location loc = player.getLocation();
        // Hub checks only this key to decide whether a spawn exists, so writing it is what marks
        // the hub as set.
        SettingsManager.getInstance().getSpawn().set("world", loc.getWorld().getName());
        SettingsManager.getInstance().getSpawn().set("x", loc.getX());
        SettingsManager.getInstance().getSpawn().set("y", loc.getY());
        SettingsManager.getInstance().getSpawn().set("z", loc.getZ());
        SettingsManager.getInstance().getSpawn().set("pitch", loc.getPitch());
        SettingsManager.getInstance().getSpawn().set("yaw", loc.getYaw());
        // The save comes after all six keys are set, so the file holds a whole location. Without
        // it, the next reload of the spawn file would replace the in-memory values with what is on
        // disk.
        SettingsManager.getInstance().saveSpawn();

        MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("saved_hub"));
        return true;
    }
}
