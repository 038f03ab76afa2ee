/*
 * Decides whether an in-progress arena has a winner and, if it does, runs a short firework
 * celebration before resetting the arena. The constructor does all the work: it checks the game
 * state, picks a winner, then calls start() and fires ArenaWinnerEvent. The arena's inwinner flag
 * is set by start() and checked by the constructor, so a second CheckWinner built during the
 * celebration neither restarts the timer nor fires the event again. Callers construct it after any
 * change that could end the game, such as a kill or a player leaving.
 */
package me.velrotia.oitc.Arena;

import me.velrotia.oitc.API.ArenaWinnerEvent;
import me.velrotia.oitc.Main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitTask;

public class CheckWinner {

	private Arena arena;
	private Player winner;
	private BukkitTask task;
	private int count;

	/**
	 * Both the winner search and the celebration run only while the arena is INGAME.
	 */
	public CheckWinner(Arena arena) {
		this.arena = arena;
		count = 20;
		if (arena.getState() != Arena.GameState.INGAME)
			return;

		if (winner == null) {

			// A lone remaining player wins whatever their kill count is.
			if (arena.getPlayers().size() == 1) {
				this.winner = arena.getPlayers().get(0);
			}
			// Otherwise the first player in list order whose arena kill count reaches the
			// configured threshold wins, and the loop stops there.
			for (Player ps : arena.getPlayers()) {
				int kills = arena.getPlayerkills().get(ps);
				int winkills = Main.config.getCfg().getInt(Arena.iii(""));
				if (kills >= winkills) {
					winner = ps;
					break;
				}
			}

		}

		if (winner != null && !arena.isInwinner()) {
			start();
			Bukkit.getPluginManager().callEvent(new ArenaWinnerEvent(winner, arena));
		}
	}

	public Arena getArena() {
		return arena;
	}

	public Player getWinner() {
		return winner;
	}

	/**
	 * Repeats every 10 ticks starting at once: count 20 gives 20 fireworks at ticks 0 to 190, then
	 * the run at tick 200 cancels the task and resets the arena.
	 */
	public void start() {
		arena.setInwinner(true);
		task = Bukkit.getScheduler().runTaskTimer(Main.main, new Runnable() {

			@Override
			public void run() {
				if (count > 0) {
					fireWorkEffect(winner);
					count--;
				} else if (count == 0) {
					task.cancel();
					arena.reset();
				}

			}

		}, 0L, 10L);
	}

	public void setWinner(Player winner) {
		this.winner = winner;
	}

	public void setArena(Arena arena) {
		this.arena = arena;
	}

	/**
	 * Spawns a firework at the player's location and ejects any passenger from it.
	 */
	public void fireWorkEffect(Player p) {
		Firework firework = p.getWorld().spawn(p.getLocation(), Firework.class);
		FireworkMeta fwm = firework.getFireworkMeta();
		fwm.addEffect(
				FireworkEffect.builder().flicker(false).trail(false).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.AQUA)
						.withColor(Color.LIME).withColor(Color.RED).withColor(Color.ORANGE).withColor(Color.BLUE)
						.withColor(Color.PURPLE).withFade(Color.WHITE).build());

		fwm.setPower(1);
		firework.setFireworkMeta(fwm);
		firework.eject();
	}

}
