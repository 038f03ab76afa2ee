/*
 * Runs an arena's lobby and match timers as a Bukkit repeating task, once a second on the main
 * thread. It moves the arena from WAITING to STARTING to INGAME as player counts and countdowns
 * allow. The state blocks are separate ifs checked in order, so after a transition the next
 * state's block runs in the same pass. Every pass ends by redrawing all of the arena's
 * scoreboards.
 */
package me.velrotia.oitc.Utils;

import me.velrotia.oitc.API.ArenaStartEvent;
import me.velrotia.oitc.API.ArenaStopEvent;
import me.velrotia.oitc.Arena.Arena;
import me.velrotia.oitc.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Scheduler {

	private Arena arena;

	/**
	 * Redraws each player's board by replaying its cached lines. It is called at the end of every
	 * timer pass, so boards show the values just changed.
	 */
	public void Update() {

		for(ScoreManager board : arena.getScoreboard().values()) {
			
			board.updateScore();
			
		}
		
	}
	
	public Scheduler(final Arena arena) {

		this.arena = arena;
		// A delay of 0 and a period of 20 ticks make the first run immediate and later runs about
		// one second apart. The returned task id is stored on the arena so the task can be
		// cancelled by id.
		arena.task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {

			@Override
			public void run() {

				if (arena.getState() == Arena.GameState.WAITING) {

					for(Player ps : arena.getPlayers()) {
						
						if(!arena.getScoreboard().containsKey(ps)) {
							
							arena.setBoard(ps, Arena.iii(""));
							
						}
						
					}

					// Once enough players are present the countdown starts, and the STARTING block
					// below already counts it down once in this same pass. With a lobby time of
					// 15, that pass takes it to 14, fourteen more passes reach 0, and the pass
					// after that starts the match: about 15 seconds in all.
					if (arena.getPlayers().size() >= arena.getMinplayers()) {

						arena.setState(Arena.GameState.STARTING);
						Util.updateSign(arena);
						
						// Clearing first means every current player gets a fresh board for the new
						// state.
						arena.getScoreboard().clear();
						
						for(Player ps : arena.getPlayers()) {
						
							if(!arena.getScoreboard().containsKey(ps)) {
							
							arena.setBoard(ps, Util.iii(""));
							
							}
						
						}
						
					}

				}

				if (arena.getState() == Arena.GameState.STARTING) {

					if (arena.getPlayers().size() < arena.getMinplayers()) {

						// Dropping below the minimum aborts the countdown and resets it to 15, so
						// the next start counts from the beginning.
						arena.setLobbytime(15);
						arena.setState(Arena.GameState.WAITING);
						Util.updateSign(arena);
						arena.getScoreboard().clear();
						
						for(Player ps : arena.getPlayers()) {
						
							if(!arena.getScoreboard().containsKey(ps)) {
							
							arena.setBoard(ps, Util.iii(""));
							
							}
						
						}

					} else {

						if (arena.getLobbytime() > 0) {

							arena.setLobbytime(arena.getLobbytime() - 1);
							
						}else if (arena.getLobbytime() <= 0){
							
							arena.setState(Arena.GameState.INGAME);
							Util.updateSign(arena);
							Bukkit.getServer().getPluginManager().callEvent(new ArenaStartEvent(arena));
							arena.getScoreboard().clear();
							
							for(Player ps : arena.getPlayers()) {
							
								if(!arena.getScoreboard().containsKey(ps)) {
								
								arena.setBoard(ps, Arena.iii(""));
								
								}
							
							}
							
						}
					}

				}

				if (arena.getState() == Arena.GameState.INGAME) {

					// This block never changes the state, so once the time reaches 0 the stop
					// event fires again each second for as long as the arena stays INGAME.
					if (arena.getArenatime() > 0) {

						arena.setArenatime(arena.getArenatime() - 1);

					} else if(arena.getArenatime() <= 0){
						
						Bukkit.getServer().getPluginManager().callEvent(new ArenaStopEvent(arena));

					}
					
				}

				
				Update();
			}

		}, 0L, 20L);

	}

}
