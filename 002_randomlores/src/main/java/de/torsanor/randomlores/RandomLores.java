/*
 * Plugin entry point: on enable it registers the death listener and the rl command executor, then
 * copies lores.yml into the data folder unless it is already there and loads it as the lore
 * source.
 */
package de.torsanor.randomlores;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomLores extends JavaPlugin{
	
	/**
	 * Stays null until onEnable has loaded it.
	 */
	private FileConfiguration lores;
	
	public FileConfiguration getLores(){
		return lores;
	}
	
	@Override
	public void onEnable(){
		manageStuff();	
		 
		saveResource("lores.yml", false);
		lores = YamlConfiguration.loadConfiguration(new File(super.getDataFolder(), "lores.yml"));
	}
	
	public void manageStuff(){
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new EntityListener(this), this);
		getCommand("rl").setExecutor(new Commands(this));
	}
	
	@Override
	public void onDisable(){}
	
}
