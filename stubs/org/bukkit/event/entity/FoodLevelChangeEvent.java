// Stand-in for org.bukkit.event.entity.FoodLevelChangeEvent (Bukkit API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

    /**
     * Lacks Bukkit's food level value.
     */
    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
