// Stand-in for org.bukkit.World (Bukkit API): a name and a spawn point.
package org.bukkit;

public class World {

    private final String name;
    private final Location spawn;

    public World(String name, double spawnY) {
        this.name = name;
        this.spawn = new Location(this, 0.5, spawnY, 0.5, 0, 0);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }
}
