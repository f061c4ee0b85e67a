// Stand-in for org.bukkit.scheduler.BukkitScheduler (Bukkit API): repeating tasks, run as the host
// advances the ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Runnable> tasks = new ArrayList<Runnable>();
    private final List<long[]> nextAndPeriod = new ArrayList<long[]>();
    private long tick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(task);
        // A delay below 1 never matches a later tick, so the task never runs, unlike Bukkit.
        nextAndPeriod.add(new long[] {tick + delay, period});
        return tasks.size();
    }

    /** The host's clock: n ticks pass, 20 a second. */
    public void tick(long n) {
        for (long end = tick + n; tick < end; ) {
            tick++;
            for (int i = 0; i < tasks.size(); i++) {
                long[] times = nextAndPeriod.get(i);
                if (times[0] != tick) continue;
                times[0] += Math.max(1, times[1]);
                try {
                    tasks.get(i).run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().print("[server] Task " + (i + 1) + " threw " + e);
                }
            }
        }
    }
}
