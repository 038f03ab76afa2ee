/*
 * Keeps per-player stat entries in Main.stats and builds a stats menu from Main.config. loadPlayer
 * uses existsInfile so that a section with the player's name and five zeroed values is created
 * only the first time. open reads each configured item, replaces placeholders in its name and lore
 * with the player's values from OITC, and places it in a Menu whose clicks are cancelled.
 */
package me.velrotia.oitc;

import java.util.ArrayList;

import me.velrotia.oitc.API.OITC;
import me.velrotia.oitc.Utils.Config;
import me.velrotia.oitc.Utils.Item;
import me.velrotia.oitc.Utils.ItemBuilder;
import me.velrotia.oitc.Utils.Menu;
import me.velrotia.oitc.Utils.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Stats {

	public static void loadPlayer(Player p) {
		String name = p.getUniqueId().toString();
		// This check keeps the stored values of a returning player from being reset to 0.
		if(!existsInfile(p)) {
			Main.stats.getCfg().createSection(Util.iii("") + name);
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), p.getName());
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), 0);
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), 0);
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), 0);
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), 0);
			Main.stats.getCfg().set(Config.iii("") + name + Util.iii(""), 0);
			Main.stats.saveAndReload();
		}
	}
	
	public static boolean existsInfile(Player p) {
		// Scans only the direct keys of the section (getKeys(false)) for the player's UUID,
		// ignoring case.
		for(String key : Main.stats.getCfg().getConfigurationSection(Config.iii("")).getKeys(false)) {
			if(key.equalsIgnoreCase(p.getUniqueId().toString())) return true;
		}
		return false;
	}
	
	public static void open(Player p) {
		String title = Main.config.getCfg().getString(Util.iii("")); int size = Main.config.getCfg().getInt(Config.iii(""));
		Menu menu = new Menu(title.replace(Util.iii(""), Config.iii("")), size, Main.main);
		for(String key : Main.config.getCfg().getConfigurationSection(Util.iii("")).getKeys(false)) {
			ItemStack item = ItemBuilder.DeSerialize(Main.config.getCfg().getString(Config.iii("") + key + Util.iii("")));
			ItemMeta meta = item.getItemMeta(); 
			
			// Every placeholder is filled from a fresh OITC lookup. Coins are printed with
			// String.valueOf on a double, so a balance of 50 shows as 50.0.
			String replacename = meta.getDisplayName()
					.replace(Config.iii(""), String.valueOf(OITC.getKills(p)))
					.replace(Util.iii(""), String.valueOf(OITC.getDeaths(p)))
					.replace(Config.iii(""), String.valueOf(OITC.getWins(p)))
					.replace(Util.iii(""), String.valueOf(OITC.getShoots(p)))
					.replace(Config.iii(""), String.valueOf(OITC.getCoins(p)));
			
			// Starts empty, so an item with no lore is given an empty lore list.
			ArrayList<String> replacelore = new ArrayList<>(); 
			if(meta.hasLore()) {
				for(String line : meta.getLore()) {
					replacelore.add(
							line.replace(Util.iii(""), String.valueOf(OITC.getKills(p)))
							.replace(Config.iii(""), String.valueOf(OITC.getDeaths(p)))
							.replace(Util.iii(""), String.valueOf(OITC.getWins(p)))
							.replace(Config.iii(""), String.valueOf(OITC.getShoots(p)))
							.replace(Util.iii(""), String.valueOf(OITC.getCoins(p)))
							);
				}
			}
			
			meta.setLore(replacelore);
			meta.setDisplayName(replacename); item.setItemMeta(meta);
			int slot = Main.config.getCfg().getInt(Config.iii("") + key + Util.iii(""));
			// The callback cancels the click event it receives, which keeps the item from being
			// moved out of the menu.
			menu.setItem(slot, item, new Item() {				
				@Override
				public void AoClique(InventoryClickEvent e) {
					e.setCancelled(true);
				}
			});menu.open(p);
		}
	}
}
