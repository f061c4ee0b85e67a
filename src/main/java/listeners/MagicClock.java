/*
 * Gives players in the hub world a named clock item on join. Each right-click with that clock
 * toggles whether the other online players are hidden from its user. The item is recognised by its
 * material and its display name, which must match the name built here. Players who have hidden the
 * others are tracked by name in the static usingClock list.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MagicClock implements Listener {

	public static MagicClock instance = new MagicClock();
	public static MagicClock getInstance() {
		return instance;
	}

	/**
	 * Names of the players who have hidden the others. Static, because MainClass registers a new
	 * MagicClock while WorldChange reads this list through getInstance().
	 */
	public static List<String> usingClock = new ArrayList<String>();

	/**
	 * The colour codes are translated here, so the comparison in onPlayerInteract matches the name
	 * as it is stored on the item.
	 */
	private String displayname = ChatColor.translateAlternateColorCodes('&', "&e&lMagic Clock");

	public void giveMagicClock(Player player) {

		if (!(player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world")))) return;

		if (!(SettingsManager.getInstance().getMainConfig().getBoolean("magicclock.enabled"))) return;

		ItemStack clock = new ItemStack(Material.WATCH, 1);
		ItemMeta meta = clock.getItemMeta();
		meta.setDisplayName(displayname);
		clock.setItemMeta(meta);

		// magicclock.slot is the inventory index, for example 0 for the first hotbar slot; any
		// item already there is replaced.
		player.getInventory().setItem(SettingsManager.getInstance().getMainConfig().getInt("magicclock.slot"), clock);

	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		giveMagicClock(e.getPlayer());
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {

		Player player = e.getPlayer();

		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (!e.hasItem()) return;
		if (e.getItem().getType() != Material.WATCH) return;
		// Items without meta, or clocks with another name, are ignored, so only a clock carrying
		// this display name toggles hiding.
		if (!(e.getItem().hasItemMeta() && displayname.equals(e.getItem().getItemMeta().getDisplayName()))) return;

		// A second use shows the others again.
		if (usingClock.contains(player.getName())) {
			usingClock.remove(player.getName());
			// Either loop affects only the players online at the moment of use.
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				// The user is skipped, so he is never hidden from or shown to himself.
				if (p == player) continue;
				player.showPlayer(p);
			}
			MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("magicclock.disabled"));
		} else {
			usingClock.add(player.getName());
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				if (p == player) continue;
				player.hidePlayer(p);
			}
			MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("magicclock.enabled"));
		}
	}
}
