/*
 * Static access point to player stats and coins. Each getter reads Main.stats's configuration at a
 * path built from the player's UUID between two Config.iii strings. Each stat setter writes to
 * that path and then calls saveAndReload. Coins go through the Vault Economy in Main.econ when it
 * has been set, and otherwise use the same stats configuration.
 */
package me.velrotia.oitc.API;

import java.util.ArrayList;

import me.velrotia.oitc.Arena.Arena;
import me.velrotia.oitc.Arena.Manager;
import me.velrotia.oitc.Main;
import me.velrotia.oitc.Stats;
import me.velrotia.oitc.Utils.Config;

import org.bukkit.entity.Player;

public class OITC {

	public static ArrayList<Arena> getArenas() {
		return Manager.games;
	}
	
	public static void setShoots(Player p, int i) {
		Main.stats.getCfg().set(Config.iii("") + p.getUniqueId().toString() + Config.iii(""), i);
		Main.stats.saveAndReload();
	}
	
	public static void setKills(Player p, int i) {
		Main.stats.getCfg().set(Config.iii("") + p.getUniqueId().toString() + Config.iii(""), i);
		Main.stats.saveAndReload();
	}
	
	public static int getShoots(Player p) {
		// getInt returns 0 for a missing path, so a player never set up by Stats.loadPlayer reads
		// as 0 here.
		return Main.stats.getCfg().getInt(Config.iii("") + p.getUniqueId().toString() + Config.iii(""));
	}
	
	public static int getWins(Player p) {
		return Main.stats.getCfg().getInt(Config.iii("") + p.getUniqueId().toString() + Config.iii(""));
	}
	
	public static void openStats(Player p) {
		Stats.open(p);
	}

	public static void setWins(Player p, int i) {
		Main.stats.getCfg().set(Config.iii("") + p.getUniqueId().toString() + Config.iii(""), i);
		Main.stats.saveAndReload();
	}
	
	public static void setCoins(Player p, double d) {
		if(Main.econ != null) {
			// The balance is set by withdrawing the current amount and then depositing d. For
			// example, a balance of 30 with d = 50 withdraws 30, then deposits 50.
			Main.econ.withdrawPlayer(p, Main.econ.getBalance(p));
			Main.econ.depositPlayer(p, d);
		} else {
			Main.stats.getCfg().set(Config.iii("") + p.getUniqueId().toString() + Config.iii(""), d);
			Main.stats.saveAndReload();
		}
	}
	
	public static int getDeaths(Player p) {
		return Main.stats.getCfg().getInt(Config.iii("") + p.getUniqueId().toString() + Config.iii(""));
	}
	
	public static double getCoins(Player p) {
		// Main.econ is assigned only in Main.setupEconomy, so when economy is disabled or no
		// provider was found, coins come from the stats file.
		if(Main.econ != null) {
			return Main.econ.getBalance(p);
		} else {
			return Main.stats.getCfg().getDouble(Config.iii("") + p.getUniqueId().toString() + Config.iii(""));
		}
	}
	
	public static int getKills(Player p) {
		return Main.stats.getCfg().getInt(Config.iii("") + p.getUniqueId().toString() + Config.iii(""));
	}
	
	public static void setDeaths(Player p, int i) {
		Main.stats.getCfg().set(Config.iii("") + p.getUniqueId().toString() + Config.iii(""), i);
		Main.stats.saveAndReload();
	}
}
