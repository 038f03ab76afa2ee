// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Items by slot; a new item takes the first free slot
public class Inventory {

	private final String name;
	private final Map<Integer, ItemStack> items = new TreeMap<Integer, ItemStack>();

	public Inventory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void setItem(int slot, ItemStack item) {
		if (item == null) items.remove(slot);
		else items.put(slot, item);
	}

	public void addItem(ItemStack item) {
		int slot = 0;
		while (items.containsKey(slot)) slot++;
		items.put(slot, item);
	}

	public void remove(ItemStack item) {
		items.values().remove(item);
	}

	public List<ItemStack> getContents() {
		return new ArrayList<ItemStack>(items.values());
	}

	public void clear() {
		items.clear();
	}
}
