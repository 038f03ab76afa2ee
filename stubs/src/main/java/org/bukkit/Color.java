// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit;

public final class Color {

	public static final Color AQUA = new Color(0x00FFFF), LIME = new Color(0x00FF00), RED = new Color(0xFF0000),
			ORANGE = new Color(0xFFA500), BLUE = new Color(0x0000FF), PURPLE = new Color(0x800080), WHITE = new Color(0xFFFFFF);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}
}
