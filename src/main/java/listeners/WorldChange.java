/*
 * Handles a player moving between worlds. Entering the configured "enabled_world" applies the
 * configured walk speed, saves and empties the inventory, then gives a scoreboard and three hub
 * items. Leaving that world resets the speed, removes the scoreboard and restores the saved
 * inventory and armor. Saved entries in PlayerInventoryManager are written on entry, then read and
 * removed on exit.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChange implements Listener {
    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
        Player player = e.getPlayer();
        if (player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {
            player.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));
            // As on join: the own inventory is stored and cleared, so leaving gives it back.
            PlayerInventoryManager.getInstance().storeInventory(player, player.getInventory());
            player.getInventory().clear();
            ScoreBoardHandler.getInstance().setScoreBoard(player);
            ServerSelector.getInstance().giveServerSelector(player);
            MagicClock.getInstance().giveMagicClock(player);
            PlayerInfo.getInstance().givePlayerInfo(player);
        } else if (e.getFrom().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))) {
            // 0.2 is the Bukkit default walk speed, undoing the configured value.
            player.setWalkSpeed(0.2F);
            ScoreBoardHandler.getInstance().deleteScoreBoard(player);
            // Players still listed in usingClock get every other online player shown to them
            // again, and are unlisted.
            if (MagicClock.getInstance().usingClock.contains(e.getPlayer().getName())) {
                MagicClock.getInstance().usingClock.remove(e.getPlayer().getName());
                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                    if (p == e.getPlayer()) continue;
                    e.getPlayer().showPlayer(p);
                }
            }
            // The hub items are cleared first, then replaced by the saved contents.
            player.getInventory().clear();
            player.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(player));
            player.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(player));
            // Drops the saved copy so the next entry stores a fresh one.
            PlayerInventoryManager.getInstance().removeContents(player);
            PlayerInventoryManager.getInstance().removeArmorContents(player);
        }
    }
}
