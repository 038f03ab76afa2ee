// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.plugin;

// No plug-in of the stand-in provides a service, so none is registered
public class ServicesManager {

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return null;
	}
}
