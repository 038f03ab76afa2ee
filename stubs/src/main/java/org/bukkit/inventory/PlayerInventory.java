// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private ItemStack[] armorContents;

	public PlayerInventory() {
		super("");
	}

	public void setArmorContents(ItemStack[] armorContents) {
		this.armorContents = armorContents;
	}
}
