/*
 * Plugin entry point that registers the death listener and loads lores.yml from the data folder,
 * copying the bundled file there only when none exists.
 */
package de.torsanor.randomlores;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomLores extends JavaPlugin{

	/**
	 * Null until onEnable loads it; the listener reads it on every qualifying death.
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

	}

	@Override
	public void onDisable() {

	}

}
