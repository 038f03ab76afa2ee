// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.block;

public class Sign extends BlockState {

	private final String[] lines = { "", "", "", "" };

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
