// Stand-in for the TitleAPI plug-in: the host registers it as a plug-in named TitleAPI, and
// sendTitle shows the title to the player.
package com.connorlinfoot.titleapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TitleAPI extends JavaPlugin {

    public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        // Only prints; sends no packet.
        Bukkit.getServer().print(player.getName() + ": title " + title + " / " + subtitle + " (ticks: " + fadeIn + " in, " + stay + " stay, " + fadeOut + " out)");
    }
}
