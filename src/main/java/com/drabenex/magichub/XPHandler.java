package com.drabenex.magichub;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Keeps the XP of the players by name; it is loaded from the players file and written back into
 * it by saveXP, after which the callers save the file.
 */
public class XPHandler {

    static XPHandler instance = new XPHandler();
    public static XPHandler getInstance() {
        return instance;
    }

    /**
     * Keyed by player name. Entries are never removed, so players who left are written again by
     * every saveXP.
     */
    public HashMap<String, Double> xp = new HashMap<String, Double>();

    /**
     * Loads the player's stored XP, 0 where none is stored; XP already held since the last save
     * is kept, so a quick rejoin loses nothing.
     */
    public void setup(Player player) {
        if (!xp.containsKey(player.getName())) {
            xp.put(player.getName(), SettingsManager.getInstance().getPlayers().getDouble(player.getName()));
        }
    }

    public double getXP(Player player) {
        Double value = xp.get(player.getName());
        // A player never set up reads as 0 instead of failing on a null Double.
        return value == null ? 0 : value;
    }

    public void setXP(Player player, double amount) {
        xp.put(player.getName(), amount);
    }

    public void addXP(Player player, double amount) {
        setXP(player, getXP(player) + amount);
    }

    public void removeXP(Player player, double amount) {
        // There is no lower bound: 5 minus 8 leaves -3.
        setXP(player, getXP(player) - amount);
    }

    public void saveXP() {
        for (Map.Entry<String, Double> entry : xp.entrySet()) {
            SettingsManager.getInstance().getPlayers().set(entry.getKey(), entry.getValue());
        }
    }
}
