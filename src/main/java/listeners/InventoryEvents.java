/*
 * Cancels every inventory click by a player standing in the world named by enabled_world, unless
 * inventorymoveitem.enable is true. Clicks in other worlds, and clicks by entities that are not
 * players, pass untouched.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryEvents implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Items stay in place in enabled_world unless inventorymoveitem.enable is true.
		if (!(e.getWhoClicked() instanceof Player)) return;

		// The setting is read on each click, so changing it in memory takes effect on the next
		// click.
		if (SettingsManager.getInstance().getMainConfig().getBoolean("inventorymoveitem.enable")) return;

		Player player = (Player) e.getWhoClicked();
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {
			e.setCancelled(true);
		}
	}
}
