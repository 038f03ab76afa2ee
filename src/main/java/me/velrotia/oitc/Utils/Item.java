/*
 * Callback a Menu runs with the click event when its item is clicked.
 */
package me.velrotia.oitc.Utils;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface Item {
  void AoClique(InventoryClickEvent event);
}
