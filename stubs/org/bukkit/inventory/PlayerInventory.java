// Stand-in for org.bukkit.inventory.PlayerInventory (Bukkit API): 36 slots and four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    private final ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        super(InventoryType.PLAYER.getDefaultTitle(), InventoryType.PLAYER.getDefaultSize());
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    /** null clears the armour, as the server does. */
    public void setArmorContents(ItemStack[] items) {
        Arrays.fill(armor, null);
        if (items != null) System.arraycopy(items, 0, armor, 0, Math.min(items.length, armor.length));
    }
}
