// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.event.inventory;

// No kind of inventory is asked for by name in the plug-in
public enum InventoryType {
}
