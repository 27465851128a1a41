// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent {

    private final Object damager;

    public EntityDamageByEntityEvent(Object damager) {
        this.damager = damager;
    }

    public Object getDamager() {
        return damager;
    }
}
