// Stand-in for org.bukkit.inventory.ItemStack (Bukkit API): material, amount, damage value and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta itself, so edits apply without setItemMeta, whereas Bukkit
        // returns a copy.
        if (meta != null) return meta;
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    @Override
    public String toString() {
        String text = type + ":" + durability + " x" + amount;
        if (meta != null && meta.hasDisplayName()) text += " " + meta.getDisplayName();
        if (meta != null && meta.getLore() != null) text += " " + meta.getLore();
        if (meta instanceof SkullMeta) text += " (head of " + ((SkullMeta) meta).getOwner() + ")";
        return text;
    }
}
