// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
// The stand-in's PluginManager finds the handlers of an event by its type, so the list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
