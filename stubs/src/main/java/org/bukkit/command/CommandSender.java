// Stand-in for the Bukkit API: a player or the console, typing a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender{

	boolean isOp();

	void sendMessage(String message);

	Server getServer();

}
