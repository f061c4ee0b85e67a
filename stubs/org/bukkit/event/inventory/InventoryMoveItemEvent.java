// Stand-in for org.bukkit.event.inventory.InventoryMoveItemEvent (Bukkit API): an item moved out of
// an inventory (by a hopper); the console has no verb that fires it.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event implements Cancellable {

    private final Inventory source;

    public InventoryMoveItemEvent(Inventory source) {
        this.source = source;
    }

    public Inventory getSource() {
        return source;
    }
}
