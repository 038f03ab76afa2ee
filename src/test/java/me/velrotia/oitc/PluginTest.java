/*
 * Checks what enabling and disabling the plug-in set up and take down, the command's replies to
 * operators and others, the arena time command, the stats menu's locked items and the rules for
 * join signs, all on the test server with the plug-in's configured texts.
 */
package me.velrotia.oitc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.velrotia.oitc.API.OITC;
import me.velrotia.oitc.Arena.Arena;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

// The plug-in's hidden strings are empty here: the command is "", and so is every sub-command's name
public class PluginTest extends ServerTest {

	@Test
	public void enablingRegistersTheCommandAndTheListener() {
		Player player = join("bob", false), op = join("alice", true);
		server.dispatchCommand(player, "");
		server.dispatchCommand(op, "");
		// Only the counts are checked: the same line gives a non-op 3 messages and an op 7.
		assertEquals(3, player.messages.size());
		assertEquals(7, op.messages.size());

		Arena arena = arena("a");
		// Arena.tryToJoin only fires PlayerArenaJoinEvent, so the join shows its listener was
		// registered on enable.
		arena.tryToJoin(player);
		assertEquals(asList(player), arena.getPlayers());
	}

	@Test
	public void aSubCommandTellsAPlayerWhoIsNoOperatorHeLacksPermission() {
		Player player = join("bob", false), op = join("alice", true);
		server.dispatchCommand(player, " x");
		server.dispatchCommand(op, " x");
		// The non-op gets exactly the one configured message, the op nothing.
		assertEquals(asList(Main.config.getCfg().getString("")), player.messages);
		assertTrue(op.messages.isEmpty());
	}

	@Test
	public void theArenaTimeBlockSetsTheGameTime() {
		Arena arena = arena("a");
		server.dispatchCommand(join("alice", true), "  a 42");
		assertEquals(42, arena.getArenatime());
	}

	@Test
	public void disablingTakesEveryPlayerOutOfTheArenasAndKeepsTheirSettings() {
		Arena arena = arena("a");
		arena.setMainlobby(new Location(world, 100, 64, 100));
		arena.setMinplayers(5);
		Player alice = join("alice", false), bob = join("bob", false);
		arena.tryToJoin(alice);
		arena.tryToJoin(bob);
		// Disabling must take both players to the main lobby yet leave the arena's settings, here
		// minplayers 5, as they were.
		server.getPluginManager().disablePlugin(plugin);
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(arena.getMainlobby(), alice.getLocation());
		assertEquals(arena.getMainlobby(), bob.getLocation());
		assertEquals(5, arena.getMinplayers());
	}

	@Test
	public void theStatsMenuOpensAndItsItemsCannotBeTaken() {
		Player player = join("bob", false);
		// The key "1" is set before the menu opens; a click on slot 0's item must then be
		// cancelled and a click with a bow let through.
		Main.config.getCfg().set("1", "1");
		OITC.openStats(player);
		Inventory menu = player.getOpenInventory();
		InventoryClickEvent onItem = new InventoryClickEvent(menu, menu.getItem(0));
		InventoryClickEvent onOther = new InventoryClickEvent(menu, new ItemStack(Material.BOW));
		server.getPluginManager().callEvent(onItem);
		server.getPluginManager().callEvent(onOther);
		assertTrue(onItem.isCancelled());
		assertFalse(onOther.isCancelled());
	}

	@Test
	public void aJoinSignNeedsAnOperatorAndAnArenaThatExists() {
		Player op = join("alice", true), player = join("bob", false);
		arena("a");
		Block missing = world.getBlockAt(new Location(world, 1, 64, 1)), refused = world.getBlockAt(new Location(world, 2, 64, 1));
		server.placeSign(op, missing, new String[] { "", "nope", "", "" });
		server.placeSign(player, refused, new String[] { "", "a", "", "" });
		assertEquals("", ((Sign) missing.getState()).getLine(1));
		assertEquals("a", ((Sign) refused.getState()).getLine(1));
		assertEquals(asList(Main.config.getCfg().getString("")), player.messages);
	}
}
