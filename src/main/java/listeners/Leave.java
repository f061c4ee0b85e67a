/*
 * On quit, sets the configured leave broadcast and, for players in the hub world, restores the
 * contents and armor held by PlayerInventoryManager, the counterpart of the store Join performs.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener{

	

	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();

		//leave message
		String leave_message = SettingsManager.getInstance().getJoinMessage().getString("leave_message");
		if (leave_message.contains("*playerdisplayname*")) leave_message = leave_message.replace("*playerdisplayname*", player.getDisplayName());
		if (leave_message.contains("*player*"))leave_message = leave_message.replace("*player*", player.getName());
		// Replaces the server's default quit broadcast.
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', leave_message));

		// Restores only in the hub world, the same world in which Join stores and clears the
		// inventory.
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {

			//give the normal inventory back to the player
			player.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(player));

			//give armor stuff back to player
			player.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(player));

		}
	}
}
