// Stand-in for the Bukkit API: a plug-in's base class, set up by the stand-in server from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin{

	private Server server;
	private File dataFolder;
	private URLClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Makes the main class named in the jar's (or classes folder's) plugin.yml. */
	public static JavaPlugin load(Server server, File jar, File pluginsFolder) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		URL url = loader.findResource("plugin.yml");
		if(url == null){
			throw new IllegalArgumentException(jar + " holds no plugin.yml");
		}
		FileConfiguration description;
		try(Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)){
			description = YamlConfiguration.loadConfiguration(reader);
		}
		// Only main and name are read here; Bukkit also requires a version in plugin.yml.
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.loader = loader;
		plugin.dataFolder = new File(pluginsFolder, (String)description.get("name"));
		if(description.get("commands") instanceof Map<?, ?> commands){
			for(Object name : commands.keySet()){
				plugin.commands.put(name.toString(), new PluginCommand(name.toString()));
			}
		}
		return plugin;
	}

	public void onEnable(){}

	public void onDisable(){}

	public Server getServer(){
		return server;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public PluginCommand getCommand(String name){
		return commands.get(name);
	}

	public void saveResource(String name, boolean replace){
		URL url = loader.findResource(name);
		if(url == null){
			throw new IllegalArgumentException("The plug-in's jar holds no resource " + name);
		}
		File file = new File(dataFolder, name);
		// Kept silently in this stub; Bukkit also logs a warning that the file already exists.
		if(file.exists() && !replace){
			return;
		}
		file.getParentFile().mkdirs();
		try(InputStream in = url.openStream()){
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

}
