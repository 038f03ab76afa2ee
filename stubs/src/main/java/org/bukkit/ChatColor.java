// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit;

// The sixteen colours of chat text; each is written as the code character and its digit
public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	private static final char CODE = '\u00a7';
	private final char digit;

	ChatColor(char digit) {
		this.digit = digit;
	}

	@Override
	public String toString() {
		return new String(new char[] { CODE, digit });
	}

	public static String getLastColors(String input) {
		int at = input.lastIndexOf(CODE, input.length() - 2);
		return at < 0 ? "" : input.substring(at, at + 2);
	}
}
