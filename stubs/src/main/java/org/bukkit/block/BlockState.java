// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.block;

public class BlockState {

	// The state is the block's own: there is nothing to write back
	public boolean update() {
		return true;
	}
}
