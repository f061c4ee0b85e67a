// Stand-in for org.bukkit.inventory.Inventory (Bukkit API): titled slots of items.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** A copy of the slots: clearing the inventory later leaves it as it was. */
    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        clear();
        // Extra items are dropped here; Bukkit throws IllegalArgumentException.
        System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
