// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Loads, enables and disables plug-ins, and calls the handlers of an event by priority, cancelled or not;
// what a plug-in throws is reported and goes no further
public class PluginManager {

	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) return plugin;
		}
		return null;
	}

	// plugin.yml and the main class it names, through the loader that holds the plug-in's jar
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(server, loader);
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		try {
			plugin.onDisable();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) handlers.add(new SimpleEntry<Listener, Method>(listener, method));
		}
	}

	public void callEvent(Event event) {
		List<Entry<Listener, Method>> called = new ArrayList<Entry<Listener, Method>>(handlers);
		Collections.sort(called, new Comparator<Entry<Listener, Method>>() {
			@Override
			public int compare(Entry<Listener, Method> a, Entry<Listener, Method> b) {
				return a.getValue().getAnnotation(EventHandler.class).priority().compareTo(b.getValue().getAnnotation(EventHandler.class).priority());
			}
		});
		for (Entry<Listener, Method> handler : called) {
			if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getValue().invoke(handler.getKey(), event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
