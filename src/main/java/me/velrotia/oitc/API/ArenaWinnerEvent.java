/*
 * Bukkit event carrying the player who won and the arena they won in. Both fields have setters, so
 * a listener can replace them on the same event object that later listeners receive.
 */
package me.velrotia.oitc.API;

import me.velrotia.oitc.Arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaWinnerEvent extends Event {

	/**
	 * Bukkit looks up listeners through the static getHandlerList, so it and getHandlers must
	 * return this one shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private Player winner;
	private Arena arena;
	
	public ArenaWinnerEvent(Player winner, Arena arena) {
		this.arena = arena;
		this.winner = winner;
	}
	
	public void setArena(Arena arena) {
		this.arena = arena;
	}
	
	public static HandlerList getHandlerList() { return handlers; }
	
	public void setWinner(Player winner) {
		this.winner = winner;
	}
	
	@Override
	public HandlerList getHandlers() { return handlers; }

	public Player getWinner() {
		return winner;
	}
	
	public Arena getArena() {
		return arena;
	}
}
