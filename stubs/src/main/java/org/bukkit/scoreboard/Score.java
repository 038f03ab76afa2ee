// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.scoreboard;

public class Score {

	private int score;

	public void setScore(int score) {
		this.score = score;
	}
}
