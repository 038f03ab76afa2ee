// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;
	private Material type = Material.AIR;
	private BlockState state = new BlockState();

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	// A sign block holds its lines in a Sign state
	public void setType(Material type) {
		this.type = type;
		state = type == Material.SIGN || type == Material.WALL_SIGN || type == Material.SIGN_POST ? new Sign() : new BlockState();
	}

	public BlockState getState() {
		return state;
	}
}
