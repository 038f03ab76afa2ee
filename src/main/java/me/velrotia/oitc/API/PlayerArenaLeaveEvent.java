/*
 * Bukkit event naming a player and the arena they are leaving. Its setters let listeners replace
 * either value on the shared event object.
 */
package me.velrotia.oitc.API;

import me.velrotia.oitc.Arena.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerArenaLeaveEvent extends Event {

/**
 * Bukkit resolves listeners through the static getHandlerList, so getHandlers must return this one
 * list.
 */
private static final HandlerList handlers = new HandlerList();
	
	private Arena arena;
	private Player player;
	
	public Arena getArena() {
		return arena;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public PlayerArenaLeaveEvent(Player p, Arena arena) {	
		this.arena = arena;
		this.player = p;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public void setArena(Arena arena) {
		this.arena = arena;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
