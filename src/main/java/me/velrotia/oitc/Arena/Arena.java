/*
 * Keeps one arena's settings and the state of its round: the phase, the joined players, their kill
 * counts, a sidebar per player and the spawn points. A join goes through tryToJoin, which checks
 * phase, room and other arenas before firing PlayerArenaJoinEvent. forceRemove takes one player
 * out of every list, and reset does that for all and returns the arena to WAITING with the round's
 * starting times put back. The collection getters hand out the fields themselves, so callers
 * change this state in place.
 */
package me.velrotia.oitc.Arena;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.velrotia.oitc.API.PlayerArenaJoinEvent;
import me.velrotia.oitc.Utils.Scheduler;
import me.velrotia.oitc.Utils.ScoreManager;
import me.velrotia.oitc.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Arena {

	public enum GameState { WAITING, STARTING, INGAME }

	public int task;
	private String name;
	private GameState state = GameState.WAITING;
	private boolean inwinner;
	private int minplayers = 2, maxplayers = 8, lobbytime = 30, arenatime = 300;
	// the times a round starts with: the Scheduler counts lobbytime and arenatime down through their setters
	private int roundLobbytime = lobbytime, roundArenatime = arenatime;
	private Location lobby, mainlobby;
	private ArrayList<Player> players = new ArrayList<Player>();
	private HashMap<Player, Integer> playerkills = new HashMap<Player, Integer>();
	private HashMap<Player, ScoreManager> scoreboard = new HashMap<Player, ScoreManager>();
	private ArrayList<Location> spawns = new ArrayList<Location>();

	public Arena(String name) {
		this.name = name;
		// Both lobbies start at the first world's spawn, so an arena can be built only once the
		// server has a world; get(0) on an empty list throws.
		lobby = mainlobby = Bukkit.getWorlds().get(0).getSpawnLocation();
		new Scheduler(this);
	}

	// Hands back the string it is given: it decodes nothing
	public static String iii(String input) {
		return input;
	}

	public void tryToJoin(Player player) {
		// Refused without a message when the player is in any arena, the round is INGAME, or the
		// arena is full; with maxplayers 1 and one player in, 1 < 1 fails. WAITING and STARTING
		// both accept. Nothing is added here: the event's listeners do the join.
		if (!new Manager().isInGame(player) && state != GameState.INGAME && players.size() < maxplayers) {
			Bukkit.getPluginManager().callEvent(new PlayerArenaJoinEvent(player, this));
		}
	}

	public void sendMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	public void sendMessage(List<String> messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}

	// A sidebar of numbers for the arena's phase: players, max players, the phase's time left and the player's kills
	public void setBoard(final Player player, String title) {
		ScoreManager board = new ScoreManager(player, title) {
			@Override
			public String placeHolders(String line) {
				// Built anew at each call, so every refresh reads current values; line "2" shows
				// lobbytime while WAITING or STARTING and arenatime once INGAME, and a player with
				// no kill entry shows 0.
				int[] values = { players.size(), maxplayers, state == GameState.INGAME ? arenatime : lobbytime, playerkills.containsKey(player) ? playerkills.get(player) : 0 };
				// Each line's text is its index, so anything but "0" to "3" throws.
				return String.valueOf(values[Integer.valueOf(line)]);
			}
		};
		for (int line = 0; line < 4; line++) {
			board.add(String.valueOf(line));
		}
		scoreboard.put(player, board);
	}

	public void giveGameItems(Player player) {
		player.getInventory().clear();
		player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD));
		player.getInventory().addItem(new ItemStack(Material.BOW));
	}

	public void giveItemsToAllPlayers() {
		for (Player player : players) {
			giveGameItems(player);
			player.getInventory().addItem(new ItemStack(Material.ARROW));
		}
	}

	public void forceRemove(Player player) {
		players.remove(player);
		playerkills.remove(player);
		Events.attackerstorage.remove(player);
		// The player is dropped both as a key and as every value, so no entry keeps naming him;
		// values().remove would drop only the first match.
		Events.attackerstorage.values().removeAll(Collections.singleton(player));
		scoreboard.remove(player);
		player.getInventory().clear();
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		player.teleport(mainlobby);
	}

	public void reset() {
		// A copy is walked because forceRemove deletes from players; walking the list itself would
		// throw ConcurrentModificationException.
		for (Player player : new ArrayList<Player>(players)) {
			forceRemove(player);
		}
		state = GameState.WAITING;
		inwinner = false;
		// With state already WAITING, the setters put back the starting times the countdown wore
		// down: a 60-second round that reached 0 reads 60 again.
		setLobbytime(roundLobbytime);
		setArenatime(roundArenatime);
		Util.updateSign(this);
	}

	public String getName() {
		return name;
	}

	public GameState getState() {
		return state;
	}

	public void setState(GameState state) {
		this.state = state;
	}

	public boolean isInwinner() {
		return inwinner;
	}

	public void setInwinner(boolean inwinner) {
		this.inwinner = inwinner;
	}

	public int getMinplayers() {
		return minplayers;
	}

	public void setMinplayers(int minplayers) {
		this.minplayers = minplayers;
	}

	public int getMaxplayers() {
		return maxplayers;
	}

	public void setMaxplayers(int maxplayers) {
		this.maxplayers = maxplayers;
	}

	public int getLobbytime() {
		return lobbytime;
	}

	// set while WAITING, it is the time the next round's countdown starts with
	public void setLobbytime(int lobbytime) {
		// Example: set to 30 while WAITING, then counted to 29 while STARTING, roundLobbytime
		// stays 30.
		if (state == GameState.WAITING) roundLobbytime = lobbytime;
		this.lobbytime = lobbytime;
	}

	public int getArenatime() {
		return arenatime;
	}

	// set while WAITING, it is the time the next round lasts
	public void setArenatime(int arenatime) {
		if (state == GameState.WAITING) roundArenatime = arenatime;
		this.arenatime = arenatime;
	}

	public Location getLobby() {
		return lobby;
	}

	public void setLobby(Location lobby) {
		this.lobby = lobby;
	}

	public Location getMainlobby() {
		return mainlobby;
	}

	public void setMainlobby(Location mainlobby) {
		this.mainlobby = mainlobby;
	}

	public ArrayList<Player> getPlayers() {
		return players;
	}

	public HashMap<Player, Integer> getPlayerkills() {
		return playerkills;
	}

	public HashMap<Player, ScoreManager> getScoreboard() {
		return scoreboard;
	}

	public ArrayList<Location> getSpawns() {
		return spawns;
	}
}
