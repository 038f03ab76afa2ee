// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
// Beside the calls of the plug-in, it holds the server's part that the start (example.Start) and the tests drive:
// players join and quit, type commands, hit and shoot each other, click, build and drop; ticks pass.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	public final File folder;
	public final List<World> worlds = new ArrayList<World>();
	public final List<Player> players = new ArrayList<Player>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(File folder) {
		this.folder = folder;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) scheduler.tick();
	}

	public void join(Player player) {
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
	}

	// A typed line without its '/': the first word names the command, the rest are its arguments
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				try {
					command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable t) {
					t.printStackTrace();
				}
				return true;
			}
		}
		return false;
	}

	public void shoot(Player shooter, Player victim, double damage) {
		Arrow arrow = new Arrow(shooter);
		arrow.teleport(victim.getLocation());
		victim.getWorld().entities.add(arrow);
		pluginManager.callEvent(new ProjectileHitEvent(arrow));
		damage(arrow, victim, DamageCause.PROJECTILE, damage);
	}

	// Damage lowers health; a player at no health dies, drops what he holds and respawns at the world's spawn
	public void damage(Entity damager, Player victim, DamageCause cause, double damage) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, cause, damage);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
		if (victim.getHealth() > 0) return;
		pluginManager.callEvent(new PlayerDeathEvent(victim, new ArrayList<>(victim.getInventory().getContents())));
		victim.getInventory().clear();
		victim.setHealth(victim.getMaxHealth());
		victim.teleport(victim.getWorld().getSpawnLocation());
	}

	// A right-click with the item in hand, on the block or, where it is null, in the air
	public void rightClick(Player player, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block));
	}

	public boolean place(Player player, Block block, Material type) {
		BlockPlaceEvent event = new BlockPlaceEvent(block, player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) block.setType(type);
		return !event.isCancelled();
	}

	public void placeSign(Player player, Block block, String[] lines) {
		if (!place(player, block, Material.SIGN_POST)) return;
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		for (int i = 0; i < lines.length; i++) ((Sign) block.getState()).setLine(i, event.getLine(i));
	}

	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) block.setType(Material.AIR);
	}

	public void drop(Player player) {
		PlayerDropItemEvent event = new PlayerDropItemEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) player.getInventory().setItem(0, null);
	}
}
