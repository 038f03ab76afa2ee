// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
// No item of the stand-in carries a skull's meta, so a cast to it fails, as for any item that is no skull.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
