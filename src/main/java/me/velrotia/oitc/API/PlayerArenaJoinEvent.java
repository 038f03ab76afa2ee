/*
 * Bukkit event naming a player and the arena they are joining. Listeners can swap either value
 * through the setters before later listeners read them.
 */
package me.velrotia.oitc.API;

import me.velrotia.oitc.Arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerArenaJoinEvent extends Event {

	private Player player;
	private Arena arena;
	/**
	 * Bukkit finds listeners through the static getHandlerList, so getHandlers must return this
	 * same list.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	public void setArena(Arena arena) {
		this.arena = arena;
	}
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public Arena getArena() {
		return arena;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public PlayerArenaJoinEvent(Player p, Arena arena) {
		this.arena = arena;
		this.player = p;
	}
}
