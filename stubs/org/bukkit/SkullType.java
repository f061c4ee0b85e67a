// Stand-in for org.bukkit.SkullType (Bukkit API): the ordinal is the skull item's damage value.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
