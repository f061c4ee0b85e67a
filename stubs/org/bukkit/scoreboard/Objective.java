// Stand-in for org.bukkit.scoreboard.Objective (Bukkit API): a titled set of entries with scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
    private DisplaySlot slot;
    /**
     * Starts null here; Bukkit starts it at the objective's name.
     */
    private String displayName;

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return new Score(scores, entry);
    }

    /** Entry to score, for the host to show. */
    public Map<String, Integer> getScores() {
        return scores;
    }
}
