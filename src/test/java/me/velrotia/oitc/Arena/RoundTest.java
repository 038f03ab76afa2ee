/*
 * Plays arena rounds on the test server, where time passes only through server.tick and players
 * join, shoot, hit, quit and leave on call. The tests check who may join, a round from lobby
 * countdown to reset, the cleanup when a player goes, which events are cancelled for a player in
 * an arena, and coins kept through a set economy.
 */
package me.velrotia.oitc.Arena;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.velrotia.oitc.Main;
import me.velrotia.oitc.ServerTest;
import me.velrotia.oitc.API.ArenaWinnerEvent;
import me.velrotia.oitc.API.OITC;
import me.velrotia.oitc.API.PlayerArenaLeaveEvent;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class RoundTest extends ServerTest {

	/**
	 * Keeps each ArenaWinnerEvent's winner in arrival order, so its size counts the winners
	 * crowned.
	 */
	public static class Winners implements Listener {
		final List<Player> winners = new ArrayList<Player>();

		@EventHandler
		public void win(ArenaWinnerEvent e) {
			winners.add(e.getWinner());
		}
	}

	/**
	 * The times are set while the new arena is still WAITING, so reset restores them too; the main
	 * lobby and both spawns lie away from the world spawn.
	 */
	private Arena arena(int lobbytime, int arenatime) {
		Arena arena = arena("a");
		arena.setLobbytime(lobbytime);
		arena.setArenatime(arenatime);
		arena.setMainlobby(new Location(world, 100, 64, 100));
		arena.getSpawns().add(new Location(world, 10, 64, 0));
		arena.getSpawns().add(new Location(world, -10, 64, 0));
		return arena;
	}

	private Player joined(Arena arena, String name) {
		Player player = join(name, false);
		arena.tryToJoin(player);
		return player;
	}

	private static List<Material> items(Player player) {
		List<Material> types = new ArrayList<Material>();
		for (ItemStack item : player.getInventory().getContents()) types.add(item.getType());
		return types;
	}

	@Test
	public void aPlayerJoinsAnArenaThatIsNotFullOrRunningWhenInNoOther() {
		Arena arena = arena("a"), other = arena("b");
		arena.setMaxplayers(1);
		// Bob is refused because the arena holds its one player; alice is then refused by other
		// because she is in an arena, and bob because other is INGAME.
		Player alice = joined(arena, "alice"), bob = joined(arena, "bob");
		other.tryToJoin(alice);
		other.setState(Arena.GameState.INGAME);
		other.tryToJoin(bob);
		assertEquals(asList(alice), arena.getPlayers());
		assertEquals(arena.getLobby(), alice.getLocation());
		assertTrue(other.getPlayers().isEmpty());

		other.setState(Arena.GameState.STARTING);
		other.tryToJoin(bob);
		assertEquals(asList(bob), other.getPlayers());
	}

	@Test
	public void aRoundCountsDownKillsWithOneArrowCrownsAWinnerAndResets() {
		Arena arena = arena(2, 60);
		Winners winners = new Winners();
		server.getPluginManager().registerEvents(winners, plugin);
		Player alice = joined(arena, "alice"), bob = joined(arena, "bob");
		// With a 2-second lobby the test expects STARTING after 40 ticks and INGAME at the 41st.
		server.tick(40);
		assertEquals(Arena.GameState.STARTING, arena.getState());
		server.tick(1);
		assertEquals(Arena.GameState.INGAME, arena.getState());
		for (Player player : asList(alice, bob)) {
			assertTrue(arena.getSpawns().contains(player.getLocation()));
			assertEquals(asList(Material.WOOD_SWORD, Material.BOW, Material.ARROW), items(player));
		}

		// A single 3-damage arrow is expected to count as alice's kill, give her a second arrow
		// and crown one winner while the round stays INGAME.
		server.shoot(alice, bob, 3);
		assertEquals(Integer.valueOf(1), arena.getPlayerkills().get(alice));
		assertEquals(asList(Material.WOOD_SWORD, Material.BOW, Material.ARROW, Material.ARROW), items(alice));
		assertEquals(1, winners.winners.size());
		server.tick(2);
		assertTrue(arena.getSpawns().contains(bob.getLocation()));
		assertEquals(asList(Material.WOOD_SWORD, Material.BOW, Material.ARROW), items(bob));

		server.tick(198);
		assertEquals(Arena.GameState.INGAME, arena.getState());
		// 201 ticks after the winning kill the round ends: 20 fireworks stand in the world,
		// everyone is out and the times read 2 and 60 again.
		server.tick(1);
		int fireworks = 0;
		for (Entity entity : world.entities) fireworks += entity instanceof Firework ? 1 : 0;
		assertEquals(20, fireworks);
		assertEquals(Arena.GameState.WAITING, arena.getState());
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(arena.getMainlobby(), bob.getLocation());
		assertEquals(2, arena.getLobbytime());
		assertEquals(60, arena.getArenatime());
	}

	@Test
	public void aRoundEndsWhenItsTimeIsUp() {
		Arena arena = arena(1, 3);
		Player alice = joined(arena, "alice"), bob = joined(arena, "bob");
		// With lobby 1 and arena 3, 80 ticks reach INGAME and 202 more reach WAITING.
		server.tick(80);
		assertEquals(Arena.GameState.INGAME, arena.getState());
		server.tick(202);
		assertEquals(Arena.GameState.WAITING, arena.getState());
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(arena.getMainlobby(), alice.getLocation());
		assertEquals(arena.getMainlobby(), bob.getLocation());

		// nobody left to win: the round ends as soon as its time is up
		arena.setMinplayers(1);
		// The rejoin relies on reset having put back WAITING, lobby 1 and arena 3; with minplayers
		// 1 alice alone starts a round, and after she leaves at tick 40 the arena must stay INGAME
		// through tick 98 and be WAITING at 99.
		arena.tryToJoin(alice);
		server.tick(40);
		server.getPluginManager().callEvent(new PlayerArenaLeaveEvent(alice, arena));
		server.tick(58);
		assertEquals(Arena.GameState.INGAME, arena.getState());
		server.tick(1);
		assertEquals(Arena.GameState.WAITING, arena.getState());
	}

	@Test
	public void leavingAndQuittingTakeThePlayerOut() {
		Arena arena = arena(30, 300);
		Player alice = joined(arena, "alice"), bob = joined(arena, "bob");
		// Alice sends a one-space command line and bob quits; both must lose place and board.
		server.dispatchCommand(alice, " ");
		server.quit(bob);
		assertTrue(arena.getPlayers().isEmpty());
		assertTrue(arena.getScoreboard().isEmpty());
		assertEquals(arena.getMainlobby(), alice.getLocation());
		assertEquals(arena.getMainlobby(), bob.getLocation());
	}

	@Test
	public void aDeathIsNoKillOfAnAttackerWhoLeftOrQuit() {
		Arena arena = arena(30, 300);
		Player alice = joined(arena, "alice"), bob = joined(arena, "bob"), carl = joined(arena, "carl"), dave = joined(arena, "dave");
		// Both hits come before the attackers go; the deaths below are then called directly, and
		// each must keep its one bow in the drops after the listeners ran.
		server.damage(alice, bob, DamageCause.ENTITY_ATTACK, 1);
		server.damage(carl, dave, DamageCause.ENTITY_ATTACK, 1);
		server.getPluginManager().callEvent(new PlayerArenaLeaveEvent(alice, arena));
		server.quit(carl);
		for (Player victim : asList(bob, dave)) {
			PlayerDeathEvent death = new PlayerDeathEvent(victim, new ArrayList<ItemStack>(asList(new ItemStack(Material.BOW))));
			server.getPluginManager().callEvent(death);
			assertEquals(1, death.getDrops().size());
		}
	}

	@Test
	public void inAnArenaAPlayerCannotBuildDropGoHungryOrBeHurtBeforeTheRound() {
		Arena arena = arena("a");
		Player inside = joined(arena, "alice"), outside = join("bob", false);
		for (Player player : asList(inside, outside)) {
			// With the arena still WAITING, each of the six events is expected cancelled for alice
			// only and untouched for bob, who is in no arena.
			Event[] events = { new BlockBreakEvent(player), new BlockPlaceEvent(world.getBlockAt(player.getLocation()), player), new PlayerDropItemEvent(player),
					new FoodLevelChangeEvent(player), new EntityDamageEvent(player, DamageCause.FALL, 4), new EntityDamageEvent(player, DamageCause.ENTITY_ATTACK, 4) };
			for (Event event : events) {
				server.getPluginManager().callEvent(event);
				assertEquals(player == inside, event.isCancelled());
			}
		}
	}

	@Test
	public void coinsGoThroughTheEconomyWhenOneIsSet() {
		final Map<Player, Double> balances = new HashMap<Player, Double>();
		// Each test starts with Main.econ null, so this map-backed economy, giving 0 for an
		// unknown player, serves only here.
		Main.econ = new Economy() {
			public double getBalance(Player player) {
				return balances.containsKey(player) ? balances.get(player) : 0;
			}

			public void withdrawPlayer(Player player, double amount) {
				balances.put(player, getBalance(player) - amount);
			}

			public void depositPlayer(Player player, double amount) {
				balances.put(player, getBalance(player) + amount);
			}
		};
		Player alice = join("alice", false);
		OITC.setCoins(alice, 5);
		// Setting 5 then 7.5 must leave 7.5, not 12.5: setCoins sets the balance rather than
		// adding.
		OITC.setCoins(alice, 7.5);
		assertEquals(7.5, balances.get(alice), 0);
		assertEquals(7.5, OITC.getCoins(alice), 0);
	}
}
