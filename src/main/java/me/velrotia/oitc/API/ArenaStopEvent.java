/*
 * Carries one Arena to listeners as a Bukkit event, differing from ArenaStartEvent only in type;
 * both handler methods return one static HandlerList shared by every instance.
 */
package me.velrotia.oitc.API;

import me.velrotia.oitc.Arena.Arena;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaStopEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Arena arena;
	
	public ArenaStopEvent(Arena arena) {
		this.arena = arena;
	}
	
	public static HandlerList getHandlerList() { return handlers; }
	
	@Override
	public HandlerList getHandlers() { return handlers; }
	
	public Arena getArena() {
		return arena;
	}
}
