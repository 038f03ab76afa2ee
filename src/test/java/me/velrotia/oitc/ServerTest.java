/*
 * Sets up each test: it first clears the static arena list, attacker map and economy, which would
 * otherwise carry over from the previous test, then builds a server in a temporary folder with one
 * world, makes it Bukkit's, and loads and enables the plug-in. join adds a player at the world
 * spawn.
 */
package me.velrotia.oitc;

import me.velrotia.oitc.Arena.Arena;
import me.velrotia.oitc.Arena.Events;
import me.velrotia.oitc.Arena.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// A fresh stand-in server with one world and the plug-in loaded from its plugin.yml and enabled
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected World world = new World("world");
	protected JavaPlugin plugin;

	@Before
	public void startServer() throws Exception {
		Manager.games.clear();
		Events.attackerstorage.clear();
		Main.econ = null;
		server = new Server(folder.getRoot());
		server.worlds.add(world);
		Bukkit.setServer(server);
		plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader());
		server.getPluginManager().enablePlugin(plugin);
	}

	protected Player join(String name, boolean op) {
		Player player = new Player(name, op, world.getSpawnLocation());
		server.join(player);
		return player;
	}

	// as the create command does
	protected Arena arena(String name) {
		// new Arena reads Bukkit's first world, so this needs startServer to have run.
		Arena arena = new Arena(name);
		Manager.games.add(arena);
		return arena;
	}
}
