/*
 * Runs the hub's join sequence. In the hub world it first stores and clears the inventory. For
 * every join it then sets up XP, an optional chat message, an optional TitleAPI title, an optional
 * teleport to the saved spawn, and the broadcast join message. Walk speed and the scoreboard are
 * applied only if the world check, made again after the teleport, puts the player in the hub.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;
import com.connorlinfoot.titleapi.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener{

	/**
	 * Fetched once when the listener is constructed; each join reads spawn values through this
	 * reference.
	 */
	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();

		// Only in the hub world; elsewhere the player keeps his inventory, and WorldChange stores it
		// when he comes to the hub.
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {

			//store the normal inventory
			PlayerInventoryManager.getInstance().storeInventory(player, player.getInventory());

			//clear the player inventory
			player.getInventory().clear();
		}

		
		//xp handler
		XPHandler.getInstance().setup(player);

		//chat message setup
		if (SettingsManager.getInstance().getMainConfig().getBoolean("chat_message_true")) {

			// *playerdisplayname* is replaced before *player*; the two tokens don't overlap, so
			// the order leaves both intact.
			String chat_message = SettingsManager.getInstance().getJoinMessage().getString("chat_message");
			if (chat_message.contains("*playerdisplayname*")) chat_message = chat_message.replace("*playerdisplayname*", player.getDisplayName());
			if (chat_message.contains("*player*"))chat_message = chat_message.replace("*player*", player.getName());

			player.sendMessage(ChatColor.translateAlternateColorCodes('&', chat_message));

		}

		//titleapi
		if (SettingsManager.getInstance().getMainConfig().getBoolean("join_title.enabled")) {
			// The title is sent only when the TitleAPI plugin is loaded, so the call into that
			// library is skipped without it.
			if (Bukkit.getServer().getPluginManager().getPlugin("TitleAPI") != null) {

				// Config values are multiplied by 20, the server tick rate, so fadeIn 2 becomes 40
				// ticks.
				TitleAPI.sendTitle(player, 20 * SettingsManager.getInstance().getMainConfig().getInt("join_title.fadeIn"),
						20 * SettingsManager.getInstance().getMainConfig().getInt("join_title.stay"),
						20 * SettingsManager.getInstance().getMainConfig().getInt("join_title.fadeOut"),
						ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("join_title.text")),
						ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("join_title.subtext")));



			}
		}



		//set to spawn
		if (SettingsManager.getInstance().getMainConfig().getBoolean("tp_spawn_join")) {

			// All six keys must be present; if any is missing the player is not teleported.
			if (spawnsettings.contains("world") && spawnsettings.contains("x") && spawnsettings.contains("y") && spawnsettings.contains("z") && spawnsettings.contains("pitch") && spawnsettings.contains("yaw")) {

				// The Location constructor takes yaw before pitch, which is why the order differs
				// from the check above.
				Location loc = new Location(Bukkit.getServer().getWorld(spawnsettings.getString("world")), spawnsettings.getDouble("x"), spawnsettings.getDouble("y"), spawnsettings.getDouble("z"), (float) spawnsettings.getDouble("yaw"), (float) spawnsettings.getDouble("pitch"));

				player.teleport(loc);

			}

		}

		//join message
		String join_message = SettingsManager.getInstance().getJoinMessage().getString("join_message");
		if (join_message.contains("*playerdisplayname*")) join_message = join_message.replace("*playerdisplayname*", player.getDisplayName());
		if (join_message.contains("*player*"))join_message = join_message.replace("*player*", player.getName());
		// Replaces the server's default join broadcast with the configured text.
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join_message));

		// The world is read again here, after the optional teleport, so a player moved into the
		// hub still gets walk speed and scoreboard.
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {

			//set player walk speed
			player.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));

			//scoreboard setup
			ScoreBoardHandler.getInstance().setScoreBoard(player);

		}

	}

}
