package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Launchpad implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Stepping on a pressure plate is a physical interaction with its block.
		if (e.getAction() != Action.PHYSICAL) return;

		Player player = e.getPlayer();
		// Outside enabled_world pads do nothing.
		if (!(player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world")))) return;

		// launchpad_block must be an exact Material name, or Material.valueOf throws. Looking
		// along z with height 5, the launch is (0, 5, 1).
		if (e.getClickedBlock().getType() != Material.valueOf(SettingsManager.getInstance().getMainConfig().getString("launchpad_block"))) return;

		// Forward along the look direction; launchpad_height is the upward speed.
		player.setVelocity(player.getLocation().getDirection().setY(SettingsManager.getInstance().getMainConfig().getDouble("launchpad_height")));
	}
}
