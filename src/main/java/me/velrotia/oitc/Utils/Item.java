package me.velrotia.oitc.Utils;

import org.bukkit.event.inventory.InventoryClickEvent;

public abstract interface Item {
  public abstract void AoClique(InventoryClickEvent event);
}
