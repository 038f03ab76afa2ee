/*
 * Plugin entry point. onEnable stores the instance in Main.main, opens four Config files, calls
 * Manager.load, logs the game count, registers the command executor and the Events listener, and
 * hooks Vault economy when a config flag is true. Other classes read these static fields, so those
 * fields are only filled once onEnable has run. onDisable calls Manager.forceRemove before
 * Manager.save.
 */
package me.velrotia.oitc;

import me.velrotia.oitc.Arena.Events;
import me.velrotia.oitc.Arena.Manager;
import me.velrotia.oitc.Utils.Config;
import me.velrotia.oitc.Utils.Util;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Config config, stats, arenas;
	/**
	 * Stays null unless setupEconomy gets a provider. OITC checks this field to choose between
	 * Vault and the stats file.
	 */
	public static Economy econ = null;
	public static Main main;
	
	public static Config signs;

	@Override
	public void onEnable() {
		main = this;
		
		config = new Config(Config.iii(""), true);
		arenas = new Config(Util.iii(""), true);
		stats = new Config(Config.iii(""), true);

		signs = new Config(Util.iii(""), true);
		
		Manager.load();
		
		getServer().getConsoleSender().sendMessage(Config.iii(""));
		getServer().getConsoleSender().sendMessage(Util.iii("") + Manager.games.size() + Config.iii(""));
		
		getCommand(Util.iii("")).setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new Events(), this);
		
		if(config.getCfg().getBoolean(Config.iii("")))
			setupEconomy();
	}

	public boolean setupEconomy() {
		RegisteredServiceProvider<Economy> rsp;
		// When the named plugin is absent, this returns false before querying the services
		// manager, leaving econ null.
		if(getServer().getPluginManager().getPlugin(Util.iii("")) == null) {
			Bukkit.getConsoleSender().sendMessage(Config.iii(""));
			return false;
		} else {
			rsp = getServer().getServicesManager().getRegistration(Economy.class);
			if (rsp == null) {
				return false;
			}
			econ = rsp.getProvider();
			Bukkit.getConsoleSender().sendMessage(Util.iii(""));
			return econ != null;
		}
	}
	
	@Override
	public void onDisable() {
		Manager.forceRemove();
		Manager.save();
		
		getServer().getConsoleSender().sendMessage(Config.iii(""));
	}
}
