// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}

	public static Player getPlayer(String name) {
		for (Player player : server.players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public static World getWorld(String name) {
		for (World world : server.worlds) {
			if (world.getName().equals(name)) return world;
		}
		return null;
	}

	public static List<World> getWorlds() {
		return server.worlds;
	}

	/**
	 * Holder and size are ignored here, unlike Bukkit, where they set the inventory's owner and
	 * slot count.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title);
	}

	public static Inventory createInventory(Object holder, InventoryType type, String title) {
		return new Inventory(title);
	}
}
