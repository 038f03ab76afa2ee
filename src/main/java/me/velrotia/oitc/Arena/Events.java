/*
 * Bukkit listener that runs the arena game around the Arena, Manager and CheckWinner types.
 * Players join by right-clicking a registered sign and leave with a configured item; the join and
 * leave events then reset their state. In-game players cannot build, drop items, lose hunger or
 * take most environmental damage. attackerstorage links each damaged victim to their last
 * attacker. The death handler reads it to credit the kill, respawn the victim and re-check for a
 * winner. Handlers build a fresh Manager each time instead of keeping one.
 */
package me.velrotia.oitc.Arena;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import me.velrotia.oitc.API.ArenaStartEvent;
import me.velrotia.oitc.API.ArenaStopEvent;
import me.velrotia.oitc.API.ArenaWinnerEvent;
import me.velrotia.oitc.API.OITC;
import me.velrotia.oitc.API.PlayerArenaJoinEvent;
import me.velrotia.oitc.API.PlayerArenaLeaveEvent;
import me.velrotia.oitc.Main;
import me.velrotia.oitc.Stats;
import me.velrotia.oitc.Utils.ItemBuilder;
import me.velrotia.oitc.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {

	/**
	 * Maps a victim to the in-game player who last damaged them. damage() writes to it and death()
	 * consumes the entry. On leave, the leaving player is removed both as a key and as a value.
	 */
	public static HashMap<Player, Player> attackerstorage = new HashMap<Player, Player>();

	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Manager m = new Manager();
		// Uses the leave item: the held item is compared with the deserialized configured item,
		// and a match cancels the click and fires PlayerArenaLeaveEvent.
		if (m.isInGame(p) && (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)) {
			ItemStack leave = ItemBuilder.DeSerialize(Main.config.getCfg().getString(Arena.iii("")));
			if (ItemBuilder.isEqual(p.getItemInHand(), leave)) {
				if (m.isInGame(p)) {
					e.setCancelled(true);
					Bukkit.getServer().getPluginManager().callEvent(new PlayerArenaLeaveEvent(p, m.getPlayerArena(p)));
				}
			}
		}
		// Sign join: the clicked block is checked against every stored sign location of every
		// arena by world and block coordinates. The break only ends the scan of the current
		// arena's list, so other arenas are still checked.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && (e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST)) {
			for (String arenaName : Main.signs.getCfg().getConfigurationSection(Util.iii("")).getKeys(false)) {
				for (String signText : Main.signs.getCfg().getStringList(Arena.iii("") + arenaName)) {
					Location fromfile = Util.ConvertLocationFromText(signText);
					Location fromblock = e.getClickedBlock().getLocation();
					double x = fromfile.getBlockX();
					double y = fromfile.getBlockY();
					double z = fromfile.getBlockZ();

					double x1 = fromblock.getBlockX();
					double y1 = fromblock.getBlockY();
					double z1 = fromblock.getBlockZ();
					if (x == x1 && fromblock.getWorld().equals(fromfile.getWorld())) {
						if (y == y1) {
							if (z == z1) {
								Arena arena = new Manager().getArena(arenaName);
								arena.tryToJoin(p);
								break;
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void colocar(BlockPlaceEvent e) {
		Manager m = new Manager();
		Player p = e.getPlayer();
		if (m.isInGame(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void win(ArenaWinnerEvent e) {
		Arena arena = e.getArena();
		Player winner = e.getWinner();
		// Each ranking entry from Util.getTOP is split in two. Index 0 and index 1 of entries 1 to
		// 3 fill separate placeholders, and index 1 of entry 0 fills one more.
		String[] st1 = Util.getTOP(arena, 1).split(Util.iii(""));
		String[] st2 = Util.getTOP(arena, 2).split(Arena.iii(""));
		String[] st3 = Util.getTOP(arena, 3).split(Util.iii(""));
		for (String s : Main.config.getCfg().getStringList(Arena.iii(""))) {
			arena.sendMessage(
					s.replace(Util.iii(""), winner.getName()).replace(Arena.iii(""), Util.getTOP(arena, 0).split(Util.iii(""))[1]).replace(Arena.iii(""), st1[0])
							.replace(Util.iii(""), st2[0]).replace(Arena.iii(""), st3[0]).replace(Util.iii(""), st1[1]).replace(Arena.iii(""), st2[1])
							.replace(Util.iii(""), st3[1]));
		}

		winner.sendMessage(Main.config.getCfg().getString(Arena.iii("")).replace(Util.iii(""), Arena.iii("")).replace(Util.iii(""), Main.config.getCfg().getInt(Arena.iii("")) + ""));
		// Rewards the winner with the configured coin amount and one win.
		OITC.setCoins(winner, OITC.getCoins(winner) + Main.config.getCfg().getInt(Util.iii("")));
		OITC.setWins(winner, OITC.getWins(winner) + 1);

	}

	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Stats.loadPlayer(p);
	}

	@EventHandler
	public void food(FoodLevelChangeEvent e) {
		Manager m = new Manager();
		if (!(e.getEntity() instanceof Player))
			return;
		Player p = (Player) e.getEntity();
		if (m.isInGame(p)) {
			p.setFoodLevel(20);
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void damage(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		Manager m = new Manager();
		Player victim = (Player) e.getEntity();
		if (!m.isInGame(victim))
			return;
		Player attacker;
		// For projectile damage, only an arrow shot by a player counts as an attack. Otherwise the
		// damager itself must be a player.
		if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
			if (!(e.getDamager() instanceof Arrow) || !(((Arrow) e.getDamager()).getShooter() instanceof Player))
				return;
			Arrow arrow = (Arrow) e.getDamager();
			attacker = (Player) arrow.getShooter();
		} else {
			if (!(e.getDamager() instanceof Player))
				return;
			attacker = (Player) e.getDamager();
		}
		if (!m.isInGame(attacker))
			return;
		if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
			attackerstorage.put(victim, attacker);
			// Setting 60 damage makes any arrow hit lethal to a player at the default 20 health.
			// Melee hits only record the attacker.
			e.setDamage(60.0);
		} else {
			attackerstorage.put(victim, attacker);
		}
	}

	@EventHandler
	public void signchange(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase(Arena.iii(""))) {
			if (e.getLine(1) != null) {
				if (e.getPlayer().hasPermission(Util.iii(""))) {
					Manager m = new Manager();
					if (m.arenaExists(e.getLine(1))) {
						Arena arena = m.getArena(e.getLine(1));
						int lines = 0;
						for (String st : Main.config.getCfg().getStringList(Arena.iii(""))) {
							String string = st.replace(Util.iii(""), Arena.iii(""))
									.replace(Util.iii(""), String.valueOf(arena.getMaxplayers()))
									.replace(Arena.iii(""), String.valueOf(arena.getPlayers().size()))
									.replace(Util.iii(""), Util.returnSignState(arena)).replace(Arena.iii(""), arena.getName());
							e.setLine(lines, string);
							lines++;
						}

						// Appends this sign's location to the list already stored for the arena
						// and saves the file, so one arena can have several signs.
						ArrayList<String> locations = new ArrayList<String>();
						if (Main.signs.getCfg().getStringList(Util.iii("") + arena.getName()) != null) {
							for (String location : Main.signs.getCfg().getStringList(Arena.iii("") + arena.getName())) {
								locations.add(location);
							}
						}
						locations.add(Util.ConvertLocationFromLoc(e.getBlock().getLocation()));
						Main.signs.getCfg().set(Util.iii("") + arena.getName(), locations);
						Main.signs.saveAndReload();
					} else {
						e.setLine(1, Arena.iii(""));
					}
				} else {
					e.getPlayer().sendMessage(Main.config.getCfg().getString(Util.iii("")));
				}

			}
		}

	}

	@EventHandler
	public void quit(PlayerQuitEvent e) {
		Manager m = new Manager();
		Player p = e.getPlayer();
		if (m.isInGame(p)) {
			Arena arena = m.getPlayerArena(p);
			// Removes the player first, so CheckWinner sees the shrunken player list and can award
			// a lone survivor.
			arena.forceRemove(p);
			new CheckWinner(arena);
		}
	}

	@EventHandler
	public void onProjHit(ProjectileHitEvent e) {
		if (e.getEntity() instanceof Arrow) {
			Arrow arrow = (Arrow) e.getEntity();
			Manager m = new Manager();
			if (arrow.getShooter() instanceof Player) {
				Player shooter = (Player) arrow.getShooter();
				if (m.isInGame(shooter)) {
					Arena arena = m.getPlayerArena(shooter);
					if (arena.getState() == Arena.GameState.INGAME) {
						// Removes the arrow on impact while the game runs, so it can't be picked
						// up. Each hit also counts as a shot in the shooter's stats.
						arrow.remove();
						OITC.setShoots(shooter, OITC.getShoots(shooter) + 1);
					}
				}
			}
		}
	}

	@EventHandler
	public void sair(PlayerArenaLeaveEvent e) {
		Player player = e.getPlayer();
		Arena arena = e.getArena();
		// Gives the leaver a fresh scoreboard, clears their arena data and inventory, and sends
		// them to the main lobby.
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		arena.getScoreboard().remove(player);
		arena.getPlayers().remove(player);
		arena.getPlayerkills().remove(player);
		attackerstorage.remove(player);
		// Removes entries where the leaver is the attacker, so a victim's later death is not
		// credited to someone no longer in the arena.
		attackerstorage.values().removeAll(Collections.singleton(player));
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.teleport(arena.getMainlobby());
		arena.sendMessage(Main.config.getCfg().getString(Arena.iii("")).replace(Util.iii(""), player.getName()));
		// Re-checks for a winner, since the departure may leave one player.
		new CheckWinner(arena);
		Util.updateSign(arena);
	}

	@EventHandler
	public void quebrar(BlockBreakEvent e) {
		Manager m = new Manager();
		Player p = e.getPlayer();
		if (m.isInGame(p))
			e.setCancelled(true);
	}

	/**
	 * Runs at HIGHEST priority, after lower-priority handlers. Damage is cancelled before the game
	 * starts, for the listed environmental causes, and during the winner celebration.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void damage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		Player p = (Player) e.getEntity();
		Manager m = new Manager();
		if (m.isInGame(p)) {
			Arena arena = m.getPlayerArena(p);
			if (arena.getState() == Arena.GameState.WAITING || arena.getState() == Arena.GameState.STARTING) {
				e.setCancelled(true);
			}

			if (e.getCause() == EntityDamageEvent.DamageCause.DROWNING || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION || e.getCause() == EntityDamageEvent.DamageCause.SUICIDE || e.getCause() == EntityDamageEvent.DamageCause.FALL)

			{
				e.setCancelled(true);
			}

			if (arena.isInwinner()) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void entrar(PlayerArenaJoinEvent e) {
		Player player = e.getPlayer();
		Arena arena = e.getArena();
		// Resets health, hunger, game mode, flight and inventory. The player is registered with
		// zero kills before the join message is sent, then given the leave item at the configured
		// slot.
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		player.setHealth(player.getMaxHealth());
		player.setFoodLevel(20);
		player.setGameMode(GameMode.SURVIVAL);
		player.setFlying(false);
		player.teleport(arena.getLobby());
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		arena.getPlayerkills().put(player, 0);
		arena.getPlayers().add(player);
		arena.sendMessage(Main.config.getCfg().getString(Arena.iii("")).replace(Util.iii(""), player.getName()));
		arena.setBoard(player, Arena.iii(""));
		player.getInventory().setItem(Main.config.getCfg().getInt(Util.iii("")), ItemBuilder.DeSerialize(Main.config.getCfg().getString(Arena.iii(""))));
		Util.updateSign(arena);
	}

	@EventHandler
	public void ondrop(PlayerDropItemEvent e) {
		Manager m = new Manager();
		if (m.isInGame(e.getPlayer())) {
			e.setCancelled(true);
			// The drop is cancelled, and 5 ticks later the inventory is re-sent so the client
			// shows the item back in place.
			Bukkit.getScheduler().runTaskLater(Main.main, new Runnable() {

				@Override
				public void run() {
					e.getPlayer().updateInventory();
				}
			}, 5L);
		}
	}

	@EventHandler
	public void start(ArenaStartEvent e) {
		Arena arena = e.getArena();
		for (Player ps : arena.getPlayers()) {
			// Each player gets an independently random spawn, so two players can share one.
			ps.teleport(arena.getSpawns().get(new Random().nextInt(arena.getSpawns().size())));
			ps.getInventory().clear();
			ps.getInventory().setArmorContents(null);

		}
		arena.sendMessage(Main.config.getCfg().getStringList(Util.iii("")));
		arena.giveItemsToAllPlayers();
		Util.updateSign(arena);
	}

	@EventHandler
	public void stop(ArenaStopEvent e) {
		Arena arena = e.getArena();
		// Order matters: isInwinner is checked first. Only then does constructing CheckWinner
		// possibly start a celebration, which resets the arena itself when it ends. A direct reset
		// happens only when no celebration is running and no winner was found.
		if (!arena.isInwinner() && new CheckWinner(arena).getWinner() == null)
			arena.reset();
	}

	@EventHandler
	public void death(PlayerDeathEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		Player victim = (Player) e.getEntity();
		Manager m = new Manager();
		if (!m.isInGame(victim))
			return;
		final Arena arena = m.getPlayerArena(victim);
		// Only deaths with a recorded attacker are handled. The victim's health is restored and
		// their drops, experience and death message are suppressed.
		if (attackerstorage.containsKey(victim)) {
			victim.setHealth(20.0);
			e.setDeathMessage(null);
			e.getDrops().clear();
			e.setDroppedExp(0);
			Player attacker = attackerstorage.get(victim);
			// Credits one kill to the attacker, both in the arena count and in the saved stats.
			// The attacker also gets one arrow.
			arena.getPlayerkills().put(attacker, arena.getPlayerkills().get(attacker) + 1);
			OITC.setKills(attacker, OITC.getKills(attacker) + 1);
			OITC.setDeaths(victim, OITC.getDeaths(victim) + 1);
			attacker.getInventory().addItem(new ItemStack(Material.ARROW));
			attackerstorage.remove(victim);
			arena.sendMessage(Main.config.getCfg().getString(Arena.iii("")).replace(Util.iii(""), attacker.getName()).replace(Arena.iii(""), victim.getName()));
			// 2 ticks later the victim is re-equipped with their items plus one arrow and sent to
			// a random spawn.
			Bukkit.getScheduler().runTaskLater(Main.main, new Runnable() {
				@Override
				public void run() {
					arena.giveGameItems(victim);
					victim.getInventory().addItem(new ItemStack(Material.ARROW));
					victim.teleport(arena.getSpawns().get(new Random().nextInt(arena.getSpawns().size())));
				}
			}, 2L);

			// Runs after the kill count changes, so reaching the threshold ends the game.
			new CheckWinner(arena);
			Util.updateSign(arena);
		}
	}

}
