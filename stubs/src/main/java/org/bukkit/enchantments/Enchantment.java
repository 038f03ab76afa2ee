// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.enchantments;

// This stand-in holds no enchantments: a look-up finds none
public abstract class Enchantment {

	public abstract String getName();

	public static Enchantment getById(int id) {
		return null;
	}

	public static Enchantment getByName(String name) {
		return null;
	}
}
