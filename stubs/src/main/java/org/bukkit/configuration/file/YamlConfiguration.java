// Stand-in for the Bukkit API: settings parsed from YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{

	/** An empty configuration when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file){
		if(!file.isFile()){
			return new YamlConfiguration();
		}
		try(Reader reader = Files.newBufferedReader(file.toPath())){
			return loadConfiguration(reader);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader){
		YamlConfiguration config = new YamlConfiguration();
		Object root = new Yaml().load(reader);
		if(root instanceof Map){
			config.root = (Map<?, ?>)root;
		}
		return config;
	}

}
