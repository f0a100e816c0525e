// Stand-in for the Bukkit API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command{

	private CommandExecutor executor;

	public PluginCommand(String name){
		super(name);
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	/** Hands a typed command to the executor; false when none is set or it declines. */
	public boolean execute(CommandSender sender, String label, String[] args){
		return executor != null && executor.onCommand(sender, this, label, args);
	}

}
