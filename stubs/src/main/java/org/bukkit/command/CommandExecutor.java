// Stand-in for the Bukkit API: what a plug-in sets to handle its command.
package org.bukkit.command;

public interface CommandExecutor{

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
