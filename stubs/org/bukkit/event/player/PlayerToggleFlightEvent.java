// Stand-in for org.bukkit.event.player.PlayerToggleFlightEvent (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleFlightEvent extends PlayerEvent implements Cancellable {

    /**
     * Lacks Bukkit's isFlying value.
     */
    public PlayerToggleFlightEvent(Player player) {
        super(player);
    }
}
