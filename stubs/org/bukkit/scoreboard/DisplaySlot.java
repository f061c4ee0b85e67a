// Stand-in for org.bukkit.scoreboard.DisplaySlot (Bukkit API).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only the sidebar; Bukkit also has other slots.
     */
    SIDEBAR
}
