// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0 in this stub, unlike the server, which returns the world's own set spawn
		// point.
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(Location location) {
		String key = location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
		if (!blocks.containsKey(key)) blocks.put(key, new Block(new Location(this, location.getBlockX(), location.getBlockY(), location.getBlockZ())));
		return blocks.get(key);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
