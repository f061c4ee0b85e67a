/*
 * Builds a per-player sidebar scoreboard for the hub world from the scoreboard config and can swap
 * it for an empty board. setScoreBoard stops early when the player is outside the configured world
 * or the scoreboard is disabled. Otherwise it creates a fresh board with one sidebar objective and
 * adds five entries ranked 10 down to 6, filling player placeholders on the second and fourth
 * lines.
 */
package com.drabenex.magichub;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreBoardHandler {

	/**
	 * Eagerly created shared instance; callers reach it through getInstance.
	 */
	static ScoreBoardHandler instance = new ScoreBoardHandler();

	public static ScoreBoardHandler getInstance() {
		return instance;
	}

	@SuppressWarnings("deprecation")
	public void setScoreBoard(Player player) {

		// The world name must equal enabled_world from the main config; in any other world the
		// player's current board is left as it is.
		if (!(player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world")))) return;

		if (!(SettingsManager.getInstance().getScoreBoard().getBoolean("enabled"))) return;

		ScoreboardManager manager = Bukkit.getScoreboardManager();
		// A new board on every call, so each player gets entries holding his own name and XP.
		Scoreboard	board = manager.getNewScoreboard();

		Objective objective = board.registerNewObjective("test", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getScoreBoard().getString("title")));

		//line 1
		Score line1 = objective.getScore(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getScoreBoard().getString("line1")));
		// The sidebar lists entries by score with the highest on top, so scores 10 to 6 fix the
		// top-to-bottom order.
		line1.setScore(10);

		//line 2
		String line2string = SettingsManager.getInstance().getScoreBoard().getString("line2");
		// Example: line2 "&aHi *player*" for a player named Steve becomes "&aHi Steve" before the
		// colour codes are translated.
		if (line2string.contains("*player*")) line2string = line2string.replace("*player*", player.getName());
		if (line2string.contains("*playerdisplayname*")) line2string = line2string.replace("*playerdisplayname*", player.getDisplayName());
		if (line2string.contains("*xp*")) line2string = line2string.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)));

		Score line2 = objective.getScore(ChatColor.translateAlternateColorCodes('&', line2string));
		line2.setScore(9);

		//line 3
		Score space = objective.getScore("                     ");
		space.setScore(8);

		//line 4
		Score line3 = objective.getScore(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getScoreBoard().getString("line3")));
		line3.setScore(7);

		//line 5
		String line4string = SettingsManager.getInstance().getScoreBoard().getString("line4");
		if (line4string.contains("*player*")) line4string = line4string.replace("*player*", player.getName());
		if (line4string.contains("*playerdisplayname*")) line4string = line4string.replace("*playerdisplayname*", player.getDisplayName());
		if (line4string.contains("*xp*"))line4string = line4string.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)));
		Score line4 = objective.getScore(ChatColor.translateAlternateColorCodes('&', line4string));
		line4.setScore(6);


		player.setScoreboard(board);

	}

	/**
	 * Clears the sidebar by assigning an empty new board, with no world or config check.
	 */
	public void deleteScoreBoard(Player player) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		player.setScoreboard(manager.getNewScoreboard());
	}

}
