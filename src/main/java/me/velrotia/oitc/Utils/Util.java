/*
 * Shared arena helpers: a descending sort used to rank players by kills, join-sign text built from
 * config templates and arena state, the string routine iii, and conversion between locations and
 * their stored text form. updateSign reads sign positions from the signs config and parses them
 * with ConvertLocationFromText. It then fills each sign from four config lines, using
 * returnSignState for the state text. getTOP ranks kills with sortByValue.
 */
package me.velrotia.oitc.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import me.velrotia.oitc.Arena.Arena;
import me.velrotia.oitc.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class Util {

	/**
	 * Sorts entries by value, highest first, and copies them into a LinkedHashMap so iteration
	 * keeps that order. The sort is stable, so equal values keep the input map's order. Example:
	 * {a=1, b=3, c=2} gives b=3, c=2, a=1.
	 */
	public static Map<String, Integer> sortByValue(Map<String, Integer> map) {
		List<Entry<String, Integer>> list = new LinkedList<Entry<String, Integer>>(map.entrySet());
		Collections.sort(list, new Comparator<Entry<String, Integer>>() {
			
			@Override
			public int compare(Entry<String, Integer> m1, Entry<String, Integer> m2) {
				
				return m2.getValue().compareTo(m1.getValue());
				
			}
			
		});
		   
		Map<String, Integer> result = new LinkedHashMap<String, Integer>();
		for (Iterator<Entry<String, Integer>> it = list.iterator(); it.hasNext();) {
			
			Entry<String, Integer> entry = it.next();
			result.put(entry.getKey(), entry.getValue());
			
		}
		return result;

	}

	/**
	 * Chooses a config string by state, one each for WAITING, STARTING and INGAME and another for
	 * any other state, and passes it through a replace before returning it.
	 */
	public static String returnSignState(Arena arena) {

		if (arena.getState() == Arena.GameState.WAITING) {

			return Main.config.getCfg().getString(Arena.iii("")).replace(Config.iii(""), Arena.iii(""));

		} else {

			if (arena.getState() == Arena.GameState.STARTING) {

				return Main.config.getCfg().getString(Config.iii("")).replace(Arena.iii(""), Config.iii(""));

			} else {

				if (arena.getState() == Arena.GameState.INGAME) {

					return Main.config.getCfg().getString(Arena.iii("")).replace(Config.iii(""), Arena.iii(""));

				} else {

					return Main.config.getCfg().getString(Config.iii("")).replace(Arena.iii(""), Config.iii(""));

				}

			}

		}

	}

	public static void updateSign(final Arena arena) {
		
		if(Main.signs.getCfg().getStringList(Arena.iii("") + arena.getName()) != null) {

		// Each stored location string for this arena is parsed. Where a sign still stands, its
		// four lines are rewritten from config; any other block is skipped.
		for (String signText : Main.signs.getCfg().getStringList(Config.iii("") + arena.getName())) {

			Location loc = ConvertLocationFromText(signText);

			if ((loc.getBlock().getType() == Material.SIGN) || (loc.getBlock().getType() == Material.WALL_SIGN)
					|| (loc.getBlock().getType() == Material.SIGN_POST)) {

				Sign sign = (Sign) loc.getWorld().getBlockAt(loc).getState();

				// The template list must hold at least four entries, or get throws
				// IndexOutOfBoundsException.
				String one = Main.config.getCfg().getStringList(Arena.iii("")).get(0);
				String two = Main.config.getCfg().getStringList(Config.iii("")).get(1);
				String three = Main.config.getCfg().getStringList(Arena.iii("")).get(2);
				String four = Main.config.getCfg().getStringList(Config.iii("")).get(3);

				// Every line gets the same replacement chain: a string swap, then the arena name,
				// the maximum players, the current player count, and the state text from
				// returnSignState.
				sign.setLine(0,
						one.replace(Arena.iii(""), Config.iii("")).replace(Arena.iii(""), arena.getName())
								.replace(Config.iii(""), arena.getMaxplayers() + "")
								.replace(Arena.iii(""), arena.getPlayers().size() + "")
								.replace(Config.iii(""), returnSignState(arena)));
				sign.setLine(1,
						two.replace(Arena.iii(""), Config.iii("")).replace(Arena.iii(""), arena.getName())
								.replace(Config.iii(""), arena.getMaxplayers() + "")
								.replace(Arena.iii(""), arena.getPlayers().size() + "")
								.replace(Config.iii(""), returnSignState(arena)));
				sign.setLine(2,
						three.replace(Arena.iii(""), Config.iii("")).replace(Arena.iii(""), arena.getName())
								.replace(Config.iii(""), arena.getMaxplayers() + "")
								.replace(Arena.iii(""), arena.getPlayers().size() + "")
								.replace(Config.iii(""), returnSignState(arena)));
				sign.setLine(3,
						four.replace(Arena.iii(""), Config.iii("")).replace(Arena.iii(""), arena.getName())
								.replace(Config.iii(""), arena.getMaxplayers() + "")
								.replace(Arena.iii(""), arena.getPlayers().size() + "")
								.replace(Config.iii(""), returnSignState(arena)));

				// Sign is a block-state snapshot, so without update the new lines are not shown in
				// the world.
				sign.update();

			}

		}
	  }
	}

	/**
	 * Returns the player at zero-based rank top by kills as name, separator and kill count, so top
	 * 0 is the leader. With kills {A=2, B=5} and top 1, it returns A's name and 2. If fewer than
	 * top + 1 players have recorded kills, a config fallback string is returned instead.
	 */
	public static String getTOP(Arena arena, int top) {
		Map<String, Integer> killers = new HashMap<String, Integer>();

		for (Player ps : arena.getPlayerkills().keySet()) {

			killers.put(ps.getName(), arena.getPlayerkills().get(ps));

		}

		killers = sortByValue(killers);

		int index = 0;
		for (String key : killers.keySet()) {

			if (index == top) {

				return key + Arena.iii("") + killers.get(key);

			}

			index += 1;
		}

		return Main.config.getCfg().getString(Config.iii("")) + Arena.iii("");

	}

	// Decodes a string, keyed on the calling class and method name.
	public static String iii(String source) {
        // The key is the caller's class name followed by its method name, taken from the stack
        // frame just above this one. The same input therefore gives different output at different
        // call sites, and moving a call into another method or class changes its result.
        final StackTraceElement element = new RuntimeException().getStackTrace()[1];
        final String key = new StringBuffer(element.getClassName())
                .append(element.getMethodName()).toString();
        int index = key.length() - 1;
        int assign = 4 << 4 ^ 3 << 1;
        int len = source.length();
        char[] cs = new char[len];
        int decrement = (3 ^ 5) << 3;
        int decode = 5 << 4 ^ 1;
        int ix = index, reset = index;

        // Walks the input from the end, two characters per key character. The last of each pair is
        // XORed with decode and the key character, the one before it with decrement and the same
        // key character. The key then steps back one place, wrapping to its end, and the output
        // keeps the input's length.
        for (int i = len - 1; i >= 0;) {
            cs[i] = (char) (decode ^ (source.charAt(i) ^ key.charAt(ix)));
            i--;
            if (i < 0) {

                break;
            }

            cs[i] = (char) (decrement ^ (source.charAt(i) ^ key.charAt(ix)));
            i--;
            ix--;
            if (ix < 0) {

                ix = reset;
            }
        }

        return new String(cs);
    }

	public static Location ConvertLocationFromText(String text) {

		// Expects six fields in the order world, x, y, z, yaw, pitch. Fewer fields throw
		// ArrayIndexOutOfBoundsException, and non-numeric coordinates throw NumberFormatException.
		// A world that is not loaded gives a location with a null world.
		String[] parts = text.split(Config.iii(""));

		World world = Bukkit.getWorld(parts[0]);
		double x = Double.valueOf(parts[1]);
		double y = Double.valueOf(parts[2]);
		double z = Double.valueOf(parts[3]);
		float yaw = Float.valueOf(parts[4]);
		float pitch = Float.valueOf(parts[5]);

		return new Location(world, x, y, z, yaw, pitch);

	}

	public static String ConvertLocationFromLoc(Location loc) {

		// Writes the same six fields in the order ConvertLocationFromText reads them.
		return loc.getWorld().getName() + Arena.iii("") + loc.getX() + Config.iii("") + loc.getY() + Arena.iii("") + loc.getZ()
				+ Config.iii("") + loc.getYaw() + Arena.iii("") + loc.getPitch();

	}

}
