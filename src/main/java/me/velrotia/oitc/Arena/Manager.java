/*
 * Keeps every arena in the static games list, filled from the arenas config by load and written
 * back to it by saveArena and save. Lookups by player or by name scan that list in order and
 * return the first match. Since the list is static, the throwaway Manager instances that
 * forceRemove and save create all see the same arenas. Config paths are built by joining a decoded
 * prefix, the arena name and a decoded suffix, so load and saveArena must build matching paths for
 * a round trip to work.
 */
package me.velrotia.oitc.Arena;

import java.util.ArrayList;

import me.velrotia.oitc.Main;
import me.velrotia.oitc.Utils.Config;
import me.velrotia.oitc.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Manager {

	/**
	 * Shared by all Manager instances; load appends to it without clearing it, so each call adds
	 * another entry per stored arena.
	 */
	public static ArrayList<Arena> games = new ArrayList<Arena>();
	
	public void saveArena(Arena arena)
	{
		YamlConfiguration cfg = Main.arenas.getCfg();
		// Each setting goes under its own path built from the arena's name, so arenas with
		// different names never overwrite each other's values.
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), arena.getMinplayers());
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), arena.getMaxplayers());
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), arena.getLobbytime());
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), arena.getArenatime());
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), Util.ConvertLocationFromLoc(arena.getMainlobby()));
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), Util.ConvertLocationFromLoc(arena.getLobby()));
		// Locations are stored as text through Util, and spawns as a list of such strings in list
		// order, which load reads back with ConvertLocationFromText.
		ArrayList<String> spawns = new ArrayList<String>();
		for(Location spawn : arena.getSpawns())
		{
			spawns.add(Util.ConvertLocationFromLoc(spawn));
		}
		cfg.set(Arena.iii("")+arena.getName()+Config.iii(""), spawns);
		// Writes the file and then reloads it, so the cfg local now refers to the old
		// configuration object and must not be used after this call.
		Main.arenas.saveAndReload();
	}
	
	public static void forceRemove()
	{
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// A new Manager is enough here because isInGame and getPlayerArena only read the
			// static games list.
			if(new Manager().isInGame(player))
			{
				new Manager().getPlayerArena(player).forceRemove(player);
			}
		}
	}
	/**
	 * Returns the first arena whose player list holds the player, or null when the player is in no
	 * arena.
	 */
	public Arena getPlayerArena(Player player)
	{
		for(Arena game : games)
		{
			if(game.getPlayers().contains(player))
			{
				return game;
			}
		}
		return null;
	}
	/**
	 * Matches names ignoring case, so "Arena1" and "arena1" find the same arena; returns null when
	 * nothing matches.
	 */
	public Arena getArena(String name)
	{
		for(Arena arena : games)
		{
			if(arena.getName().equalsIgnoreCase(name))
			{
				return arena;
			}
		}
		return null;
	}
	public static void load()
	{
		YamlConfiguration cfg = Main.arenas.getCfg();
		// Returns without adding arenas when the arenas section is absent or has no keys, so an
		// empty file leaves games unchanged.
		if(cfg.getConfigurationSection(Arena.iii(""))==null){
  			return;
  		}
		if(cfg.getConfigurationSection(Config.iii("")).getKeys(false).size()<=0){
  			return;
  		}
		for(String arena : cfg.getConfigurationSection(Arena.iii("")).getKeys(false))
		{
			// getInt yields 0 and getStringList yields an empty list for a missing path, so a
			// partly written arena still loads with zero values and no spawns.
			Arena arena1 = new Arena(arena);
			arena1.setMinplayers(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			arena1.setMaxplayers(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			arena1.setLobbytime(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			arena1.setArenatime(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			arena1.setLobby(Util.ConvertLocationFromText(cfg.getString(Config.iii("")+arena+Arena.iii(""))));
			arena1.setMainlobby(Util.ConvertLocationFromText(cfg.getString(Config.iii("")+arena+Arena.iii(""))));
			for(String spawns : cfg.getStringList(Config.iii("")+arena+Arena.iii("")))
			{
				arena1.getSpawns().add(Util.ConvertLocationFromText(spawns));
			}
			games.add(arena1);
		}
	}
	/**
	 * Same scan as getPlayerArena, reduced to whether any arena holds the player.
	 */
	public boolean isInGame(Player player)
	{
		for(Arena arena : games)
		{
			if(arena.getPlayers().contains(player))
			{
				return true;
			}
		}
		return false;
	}
	public static void save()
	{
		for(Arena game : games)
		{
			YamlConfiguration cfg = Main.arenas.getCfg();
			String arena = game.getName();
			
			// the stored times: the Scheduler counts the arena's own times down
			game.setLobbytime(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			game.setArenatime(cfg.getInt(Config.iii("")+arena+Arena.iii("")));
			// saveArena then writes these restored times together with the arena's other settings.
			new Manager().saveArena(game);
			
		}
	}
	
	/**
	 * Case-insensitive like getArena, so it answers true exactly when getArena would return an
	 * arena.
	 */
	public boolean arenaExists(String arena)
	{
		for(Arena game : games)
		{
			if(game.getName().equalsIgnoreCase(arena))
			{
				return true;
			}
		}
		return false;
	}
}
