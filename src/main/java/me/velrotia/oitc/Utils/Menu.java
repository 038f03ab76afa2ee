/*
 * Pairs one Bukkit inventory with a map from item stacks to Item callbacks. Each Menu registers
 * itself as a listener when built; on a click in an inventory whose name matches its own, ignoring
 * case, it looks the clicked stack up in the map and runs that callback. The event is not
 * cancelled here, so callbacks decide that themselves.
 */
package me.velrotia.oitc.Utils;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("deprecation")
public class Menu implements Listener{

	public Inventory inv;
	public HashMap<ItemStack,Item> events = new HashMap<ItemStack,Item>();
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		if(e.getCurrentItem()==null || e.getCurrentItem().getType()==Material.AIR)
		{
			return;
		}
		if(e.getInventory().getName().equalsIgnoreCase(inv.getName()))
		{
			// The HashMap lookup relies on ItemStack equality, so the clicked stack must match the
			// stored one in type, amount and meta.
			if(events.containsKey(e.getCurrentItem()))
			{				
				events.get(e.getCurrentItem()).AoClique(e);
			}
		}
	}
	
	public void addItem(ItemStack item,Item action)
	{
		inv.addItem(item);
		events.put(item, action);
	}
	public void setItem(int slot,ItemStack item,Item action)
	{
		inv.setItem(slot, item);
		events.put(item, action);
	}
	
	public void open(Player player)
	{
		player.openInventory(inv);
	}
	
	/**
	 * Bukkit's Inventory.remove(ItemStack) takes out every slot holding a matching stack, not just
	 * one.
	 */
	public void removeItem(ItemStack item)
	{
		events.remove(item);
		inv.remove(item);
	}
	
	public Menu(String name,int linhas,Plugin main)
	{		
		// Size is linhas * 9 slots, the multiple of nine Bukkit needs for chest inventories.
		inv = Bukkit.createInventory(null, linhas*9,name);		
		Bukkit.getPluginManager().registerEvents(this, main);
	}
	
	public Menu(String name,InventoryType type,Plugin main)
	{		
		inv = Bukkit.createInventory(null, type, name);
		Bukkit.getPluginManager().registerEvents(this, main);
	}
	
}
