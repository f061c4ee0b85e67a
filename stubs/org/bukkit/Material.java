// Stand-in for org.bukkit.Material (Bukkit API, 1.8 names): the materials MagicHub and its default files name.
package org.bukkit;

public enum Material {
    BARRIER, COMPASS, EXP_BOTTLE, GOLD_INGOT, GRASS, SIGN, SKULL_ITEM, STAINED_GLASS_PANE, STONE_PLATE, WATCH
}
