// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
