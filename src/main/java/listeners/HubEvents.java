/*
 * Stops players in the configured hub world from losing food or taking damage, unless the main
 * config sets allowfoodlose or allowdamage. Each handler checks in order that the entity is a
 * player, that the config flag is off, and that the world matches. It then refills food to 20 and
 * cancels the event.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HubEvents implements Listener{

	

	@EventHandler
	public void onFoodLose(FoodLevelChangeEvent e) {
		if (!(e.getEntity() instanceof Player)) return;

		if (SettingsManager.getInstance().getMainConfig().getBoolean("allowfoodlose")) return;

		Player player = (Player) e.getEntity();
		// 20 is a full food bar, so the bar stays topped up while the loss is cancelled.
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {
			player.setFoodLevel(20);
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player)) return;

		if (SettingsManager.getInstance().getMainConfig().getBoolean("allowdamage")) return;

		Player player = (Player) e.getEntity();
		if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {
			// Cancelling blocks the damage; the food refill here matches the hunger handler.
			player.setFoodLevel(20);
			e.setCancelled(true);
		}
	}
}
