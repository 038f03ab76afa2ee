/*
 * Handles one plugin command for player senders and dispatches on its first argument, which is
 * compared case-insensitively against keywords returned by Config.iii. With no arguments a player
 * gets help lines. Otherwise any player can open stats, try to join a named arena or fire a leave
 * event for the arena they are in. Holders of a configured permission can also save state, create
 * and configure arenas, list them and add to or subtract from a named player's stats. The branches
 * are separate if statements rather than an else-if chain, so each later test is still evaluated,
 * and only those whose keyword and argument count match do anything.
 */
package me.velrotia.oitc;

import me.velrotia.oitc.API.OITC;
import me.velrotia.oitc.API.PlayerArenaLeaveEvent;
import me.velrotia.oitc.Arena.Arena;
import me.velrotia.oitc.Arena.Manager;
import me.velrotia.oitc.Utils.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as a Bukkit CommandExecutor. It keeps no fields, so all arena state it touches lives
 * in Manager, Arena and the static Manager.games list.
 */
public class Commands implements CommandExecutor {
	
	/**
	 * Bukkit calls this for the command. Returning false makes Bukkit show the command's usage
	 * text, and returning true suppresses it.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders are rejected at once, because every branch needs a
		// Player for messages, locations or arena membership.
		if (!(sender instanceof Player)) return false;
		final Player caller = (Player) sender;
		// A fresh Manager is built on each call. The arena list the admin branches iterate and
		// append to is the static Manager.games, so it is shared across calls and is not reset
		// here.
		final Manager manager = new Manager();
		
		// Only a command whose name matches this configured keyword is dispatched. Other names
		// fall through to the final return true.
		if (cmd.getName().equalsIgnoreCase(Config.iii(""))) {
			// Every test below reads args[0], which is only reached because this branch returns
			// when there are no arguments.
			if (args.length == 0) {
				caller.sendMessage(Config.iii(""));
				caller.sendMessage(Config.iii(""));
				caller.sendMessage(Config.iii(""));
				
				//extra help lines for admins
				if (caller.hasPermission(Config.iii(""))) {
					// These extra help lines are sent only to senders with the configured
					// permission, after the three lines every player gets.
					caller.sendMessage(Config.iii(""));
					caller.sendMessage(Config.iii(""));
					caller.sendMessage(Config.iii(""));
					caller.sendMessage(Config.iii(""));
				}
				// Returning here keeps the empty-argument case from reaching args[0] below.
				return true;
			}
			
			if (args[0].equalsIgnoreCase(Config.iii("")) && args.length == 1) {
				// Runs only when the keyword matches and there is exactly one argument. It does
				// not return, so the remaining tests are still checked.
				Stats.open(caller);
			}
			
			//join the arena, args: name
			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (manager.arenaExists(args[1])) {
				// In the nested ifs above, each else binds to the nearest unmatched if. The first
				// else therefore fires when two arguments are given but no arena has that name,
				// and the second fires when the argument count is not 2. Both messages are read
				// from the plugin config and have one configured substring replaced. The same
				// pattern repeats for the admin branches below.
				Arena arena = manager.getArena(args[1]);
				// Whether the join succeeds is decided inside Arena.tryToJoin. This branch only
				// resolves the arena by name.
				arena.tryToJoin(caller);
			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
				else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
			
			//leave the arena
			if (args[0].equalsIgnoreCase(Config.iii(""))) if (manager.isInGame(caller)) {
				// Runs only when the Manager reports the caller as in a game. Otherwise this
				// keyword produces no message at all.
				final Arena arena = manager.getPlayerArena(caller);
				// The command only fires PlayerArenaLeaveEvent through the plugin manager, which
				// invokes the registered listeners synchronously. Nothing else is done here to
				// take the caller out of the arena.
				Bukkit.getServer().getPluginManager().callEvent(new PlayerArenaLeaveEvent(caller, arena));
			}
			
			//-------------------------ADMIN PERMISSIONS-------------------------
			if (caller.hasPermission(Config.iii(""))) {
				
				//commands list
					if (args[0].equalsIgnoreCase(Config.iii("")) && args.length == 1) {
						// Admin command list, sent only for the matching keyword with exactly one
						// argument.
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
						caller.sendMessage(Config.iii(""));
					}
					
					//save config, reset arenas, save arenas and signs
	    			if (args[0].equalsIgnoreCase(Config.iii("")) && args.length == 1) {
	    				// The config is saved first. Every arena in the shared list is then reset,
	    				// and only after that are the arena and sign stores saved.
	    				Main.config.save();
	    				for (Arena arena : Manager.games) {
	    					arena.reset();
	    				}
	    				Main.arenas.save();
	    				Main.signs.save();
	    				// The confirmation is sent after all the saves have returned.
	    				caller.sendMessage(Config.iii(""));
	    			}
	    			
	    			//create arena command
	    				//arenaName: string
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (!manager.arenaExists(args[1])) {
	    				// A new arena is created only if the name is not already known. If it is
	    				// known, the plain message at the first else is sent. If the argument
	    				// count is wrong, the configured message at the second else is sent.
	    				Arena arena = new Arena(args[1]);
	    				// The arena is added to the shared static list before it is persisted, so
	    				// the list branch below shows it in the same session.
	    				Manager.games.add(arena);
	    				manager.saveArena(arena);
	    				// The reply wraps the raw name argument between two configured strings.
	    				caller.sendMessage(new StringBuilder(Config.iii("")).append(args[1]).append(Config.iii("")).toString());
	    			}else caller.sendMessage(Config.iii(""));
	    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//set waiting room location
	    				//arenaName: string
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				// The lobby is set to the caller's current location, so an admin must
	    				// stand at the spot before running this.
	    				arena.setLobby(caller.getLocation());
	    				// Every setter branch persists right after changing the arena, so the
	    				// stored data matches memory once the command returns.
	    				manager.saveArena(arena);
	    				caller.sendMessage(Config.iii(""));
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//set mainlobby location
	    				//arenaName: string
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				// Works like the lobby branch but sets the main lobby from the caller's
	    				// position.
	    				arena.setMainlobby(caller.getLocation());
	    				manager.saveArena(arena);
	    				caller.sendMessage(Config.iii(""));
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//set min players to start
	    				//arenaName: string
	    				//min: int
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 3) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				// args[2] is parsed with Integer.valueOf. The reply echoes the raw text
	    				// rather than the parsed number, so an input of "05" stores 5 but echoes
	    				// "05".
	    				arena.setMinplayers(Integer.valueOf(args[2]));
	    				manager.saveArena(arena);
	    				caller.sendMessage(new StringBuilder(Config.iii("")).append(args[2]).toString());
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//set max players
	    				//arenaName: string
	    				//max: int
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 3) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				// Same parsing and echo behaviour as the minimum-player branch, applied to
	    				// the maximum.
	    				arena.setMaxplayers(Integer.valueOf(args[2]));
	    				manager.saveArena(arena);
	    				caller.sendMessage(new StringBuilder(Config.iii("")).append(args[2]).toString());
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//add spawn location
	    				//arenaName: string
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (manager.arenaExists(args[1])) {
	    				final Arena arena = manager.getArena(args[1]);
	    				// A spawn is added only while the spawn count differs from the maximum
	    				// player count. With a maximum of 8 and 7 spawns, the 8th spawn is added
	    				// and the reply reports 8. At 8 spawns the refusal message is sent.
	    				if (arena.getSpawns().size() != arena.getMaxplayers()) {
	    					arena.getSpawns().add(caller.getLocation());
	    					// The size is read after the add, so the reported number is the new
	    					// spawn's 1-based position.
	    					caller.sendMessage(new StringBuilder(Config.iii("")).append(arena.getSpawns().size()).append(Config.iii("")).toString());
	    				}else caller.sendMessage(Config.iii(""));
	    				// The arena is saved whether or not a spawn was added.
	    				manager.saveArena(arena);
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
						else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
	    			//remove last spawn location
	    				//arenaName: string
	    			if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 2) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				if (arena.getSpawns().size() > 0) {
	    					// The size is reported before removal, so with 3 spawns the message
	    					// says 3 and the entry at index 2 is then removed.
	    					caller.sendMessage(new StringBuilder(Config.iii("")).append(arena.getSpawns().size()).append(Config.iii("")).toString());
	    					arena.getSpawns().remove(arena.getSpawns().size() - 1);
	    				}else caller.sendMessage(Config.iii(""));
	    				manager.saveArena(arena);
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
						else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
	    			
					//set lobby time
					if (args[0].equalsIgnoreCase(Config.iii(""))) if (args.length == 3) if (manager.arenaExists(args[1])) {
	    				Arena arena = manager.getArena(args[1]);
	    				// Lobby time is parsed from args[2] with Integer.valueOf and echoed back
	    				// as the raw text.
	    				arena.setLobbytime(Integer.valueOf(args[2]));
	    				manager.saveArena(arena);
	    				
	    				caller.sendMessage(new StringBuilder(Config.iii("")).append(args[2]).toString());
	    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
		    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
					
					//set arena time
					if (args[0].equalsIgnoreCase(Config.iii("")))
						if (args.length == 3) if (manager.arenaExists(args[1])) {
		    				Arena arena = manager.getArena(args[1]);
		    				// Arena time uses the same parse and echo as the lobby time branch.
		    				arena.setArenatime(Integer.valueOf(args[2]));
		    				manager.saveArena(arena);
		    				
		    				caller.sendMessage(new StringBuilder(Config.iii("")).append(args[2]).toString());
		    			}else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
			    			else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
					
					//get arenas list
    			if (args[0].equalsIgnoreCase(Config.iii("")))
    				if (args.length == 1 ) if (Manager.games.size() > 0) {
    					// Each arena gets one line only when at least one arena exists. An empty
    					// list gets a single plain message instead.
    					for (Arena arena : Manager.games) {
    						// The line joins the name, the state enum constant's name, the current
    						// player count and the maximum, separated by configured strings. An
    						// arena with 3 players and a maximum of 8 shows 3 and then 8.
    						caller.sendMessage(new StringBuilder(Config.iii("")).append(arena.getName()).append(Config.iii("")).append(arena.getState().name()).append(Config.iii("")).append(arena.getPlayers().size()).append(Config.iii("")).append(arena.getMaxplayers()).append(Config.iii("")).toString());
    					}
    				}else caller.sendMessage(Config.iii(""));
    					else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")).replace(Config.iii(""), Config.iii("")));
    				
    				//stats editor: add to player stats
		            //	mode: kills, deaths, wins, shoots, coins
			        //	player: string
			        //	value: number
        			if (args[0].equalsIgnoreCase(Config.iii(""))) {
        				// With only the keyword, a usage block is sent. The stat changes below
        				// need exactly four arguments: keyword, stat selector, player name and
        				// amount.
        				if (args.length == 1) {
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        				}
        				if (args.length == 4) {
        					// args[1] picks the stat. The five selector blocks are independent
        					// ifs, so only the block whose configured word matches acts.
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							// A lookup exception only sends a message and the block
        							// carries on. A failed amount parse below sends a message and
        							// ends the whole command with true.
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// The amount is added to the stored kills. With 10 kills and an
        						// amount of 5 the result is 15, and an amount of -3 would give 7,
        						// since the sign is not checked.
        						OITC.setKills(player, value + OITC.getKills(player));
        						caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Deaths are incremented the same way as kills.
        						OITC.setDeaths(player, value + OITC.getDeaths(player));
        						caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Wins are incremented the same way as kills.
        						OITC.setWins(player, value + OITC.getWins(player));
        						caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Shots are incremented the same way as kills.
        						OITC.setShoots(player, value + OITC.getShoots(player));
        						caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						// Coins are a double, so the amount is parsed with Double.valueOf
        						// and fractional input such as 2.5 is accepted, unlike the integer
        						// stats.
        						double value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Double.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// The parsed amount is added to the stored coins. The reply
        						// appends the double, so an input of 2 is shown as 2.0.
        						OITC.setCoins(player, value + OITC.getCoins(player));
        						caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        				}
        			}
        				
        				//stats editor: subtract from player stats, not below zero
		            //	mode: kills, deaths, wins, shoots, coins
			        //	player: string
			        //	value: number
        			if (args[0].equalsIgnoreCase(Config.iii(""))) {
        				// The subtraction usage block mirrors the addition one and takes the same
        				// four-argument form.
        				if (args.length == 1) {
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        					caller.sendMessage(Config.iii(""));
        				}
        				if (args.length == 4) {
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Subtraction is clamped at zero. With 10 kills and an amount of 4
        						// the result is 6, while 4 kills and an amount of 10 gives 0.
        						if (OITC.getKills(player) >= value) OITC.setKills(player, OITC.getKills(player) - value);
	        						else OITC.setKills(player, 0);
        							// The reply reports the requested amount, not the amount
        							// actually removed after clamping.
        							caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Deaths are clamped at zero in the same way as kills.
        						if (OITC.getDeaths(player) >= value) OITC.setDeaths(player, OITC.getDeaths(player) - value);
        							else OITC.setDeaths(player, 0);
        								caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Wins are clamped at zero in the same way as kills.
        						if (OITC.getWins(player) >= value) OITC.setWins(player, OITC.getWins(player) - value);
        							else OITC.setWins(player, 0);
        								caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						int value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Integer.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Shots are clamped at zero in the same way as kills.
        						if (OITC.getShoots(player) >= value) OITC.setShoots(player, OITC.getShoots(player) - value);
        							else OITC.setShoots(player, 0);
        								caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        					if (args[1].equalsIgnoreCase(Config.iii(""))) {
        						Player player = null;
        						double value = 0;
        						try {
        							player = Bukkit.getPlayer(args[2]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    					}
        						try {
        							value = Double.valueOf(args[3]);
        						}catch (Exception e) {
    	    						caller.sendMessage(Config.iii(""));
    	    						return true;
    	    					}
        						// Coins are compared and reduced as doubles and clamp to 0.0. With
        						// 1.5 coins and an amount of 2, the result is 0.0.
        						if (OITC.getCoins(player) >= value) OITC.setCoins(player, OITC.getCoins(player) - value);
        							else OITC.setCoins(player, 0.0);
        								caller.sendMessage(new StringBuilder(Config.iii("")).append(value).append(Config.iii("")).append(args[2]).toString());
        					}
        				}
        			}
				} else caller.sendMessage(Main.config.getCfg().getString(Config.iii("")));
			}
			// Any player sender reaches this return whether or not the command name matched, so
			// Bukkit never shows usage text to players. Only non-player senders get false.
			return true;
		}
}
