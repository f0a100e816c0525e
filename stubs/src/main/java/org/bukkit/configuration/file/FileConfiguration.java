// Stand-in for the Bukkit API: loaded settings, read by dotted paths such as "Weapon.Lores".
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration{

	protected Map<?, ?> root = Map.of();

	/** The value at a dotted path, or null where the path is absent. */
	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			if(!(value instanceof Map)){
				return null;
			}
			value = ((Map<?, ?>)value).get(key);
		}
		return value;
	}

	/** A new mutable list on each call, empty where the path holds no list. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		if(get(path) instanceof List<?> items){
			for(Object item : items){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public int getInt(String path, int def){
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : def;
	}

}
