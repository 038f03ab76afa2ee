// The start (stubs/): a short example that plays the server's part on the stand-in; not the real server.
// It makes a world, loads the plug-in's jar (the first argument) from its plugin.yml, enables it, then takes one
// server action a line from its input until "stop" or the end, and disables it. See README.md for the lines.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		World world = new World("world");
		server.worlds.add(world);
		Bukkit.setServer(server);
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Start.class.getClassLoader());
		JavaPlugin plugin = server.getPluginManager().loadPlugin(loader);
		server.getPluginManager().enablePlugin(plugin);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.split(" ");
			Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
			switch (words[0]) {
			case "join":
				server.join(new Player(words[1], words.length > 2 && words[2].equals("op"), world.getSpawnLocation()));
				break;
			case "quit":
				server.quit(player);
				break;
			case "type":
				server.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
				break;
			case "tick":
				server.tick(Integer.valueOf(words[1]));
				break;
			case "arrow":
				server.shoot(player, Bukkit.getPlayer(words[2]), Double.valueOf(words[3]));
				break;
			case "hit":
				server.damage(player, Bukkit.getPlayer(words[2]), DamageCause.ENTITY_ATTACK, Double.valueOf(words[3]));
				break;
			case "click":
				server.rightClick(player, words.length > 4 ? block(world, words) : null);
				break;
			case "sign":
				String[] text = line.split(" ", 6);
				String[] lines = Arrays.copyOf(((text.length > 5 ? text[5] : "") + "|||").split("\\|", -1), 4);
				server.placeSign(player, block(world, words), lines);
				break;
			case "break":
				server.breakBlock(player, block(world, words));
				break;
			case "place":
				server.place(player, block(world, words), player.getItemInHand().getType());
				break;
			case "drop":
				server.drop(player);
				break;
			default:
				System.err.println("Unknown action: " + line);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	// The block at x y z, the third to fifth words of an action
	private static Block block(World world, String[] words) {
		return world.getBlockAt(new Location(world, Double.valueOf(words[2]), Double.valueOf(words[3]), Double.valueOf(words[4])));
	}
}
