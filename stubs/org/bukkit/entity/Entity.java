// Stand-in for org.bukkit.entity.Entity (Bukkit API): what an entity event is about.
package org.bukkit.entity;

public interface Entity {
}
