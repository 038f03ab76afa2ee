// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

	private String displayName;
	private DisplaySlot displaySlot;
	final Map<String, Score> scores = new HashMap<String, Score>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		if (!scores.containsKey(entry)) scores.put(entry, new Score());
		return scores.get(entry);
	}
}
