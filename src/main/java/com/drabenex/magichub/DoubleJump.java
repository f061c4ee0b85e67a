package com.drabenex.magichub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * In enabled_world, with doublejump.enable, a player on the ground may fly; a double tap of jump
 * is turned into a launch along his look direction, and he may again once he lands.
 */
public class DoubleJump implements Listener {

    /**
     * Both settings are read on every event, so a change applies at once; the world name must
     * match exactly.
     */
    private boolean applies(Player player) {
        return player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))
                && SettingsManager.getInstance().getMainConfig().getBoolean("doublejump.enable");
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        // Flight is allowed only on the ground, so a double tap counts again only after a landing.
        if (applies(e.getPlayer()) && e.getPlayer().isOnGround()) {
            e.getPlayer().setAllowFlight(true);
        }
    }

    @EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent e) {
        Player player = e.getPlayer();
        if (!applies(player)) return;

        // Cancelling the toggle and taking flight away turns it into one launch instead of flying.
        e.setCancelled(true);
        player.setAllowFlight(false);
        player.setFlying(false);
        // Y is always 1 whatever the pitch: looking along z with multiply 2.5 gives (0, 1, 2.5).
        player.setVelocity(player.getLocation().getDirection().multiply(SettingsManager.getInstance().getMainConfig().getDouble("doublejump.multiply")).setY(1));
    }
}
