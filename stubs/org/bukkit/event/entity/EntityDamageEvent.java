// Stand-in for org.bukkit.event.entity.EntityDamageEvent (Bukkit API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {

    /**
     * Lacks Bukkit's cause and damage.
     */
    public EntityDamageEvent(Entity entity) {
        super(entity);
    }
}
