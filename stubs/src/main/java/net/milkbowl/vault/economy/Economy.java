// Stand-in of the Vault economy interface (stubs/): the calls the plug-in makes; an economy plug-in provides it.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	double getBalance(Player player);

	void withdrawPlayer(Player player, double amount);

	void depositPlayer(Player player, double amount);
}
