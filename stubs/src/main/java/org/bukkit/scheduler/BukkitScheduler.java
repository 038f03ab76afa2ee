// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

// Tasks run only as the server's ticks pass (20 a second); a delay of 0 runs on the next tick
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long tick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(tasks.size() + 1, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		return runTaskTimer(plugin, runnable, delay, period).id;
	}

	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.cancelled || task.next > tick) continue;
			if (task.period > 0) task.next += task.period;
			else task.cancel();
			try {
				task.runnable.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
