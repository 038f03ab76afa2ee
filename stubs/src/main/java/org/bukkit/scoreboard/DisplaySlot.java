// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
