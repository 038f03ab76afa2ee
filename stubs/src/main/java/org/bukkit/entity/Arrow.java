// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.entity;

public class Arrow extends Entity {

	private final Player shooter;

	public Arrow(Player shooter) {
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}
}
