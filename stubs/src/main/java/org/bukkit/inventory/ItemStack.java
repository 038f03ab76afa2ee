// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final byte data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0, (byte) 0);
	}

	public ItemStack(int type) {
		this(Material.getMaterial(type));
	}

	public ItemStack(int type, int amount, short damage, byte data) {
		this(Material.getMaterial(type), amount, damage, data);
	}

	/**
	 * The damage argument is dropped in this stub, while Bukkit's item keeps it as the item's
	 * durability.
	 */
	public ItemStack(Material type, int amount, short damage, byte data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData(data);
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
