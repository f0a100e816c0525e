// Stand-in for the Bukkit server, not a rebuild of it: a console program that loads plug-in jars,
// brings players online, hands them items, takes their commands and kills armed mobs.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Also the console, which is a command sender but not a player. */
public class Server implements CommandSender{

	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(File root, PrintStream out){
		this.root = root;
		this.out = out;
	}

	/** Loads the plug-in jars named, then reads console lines until "stop" or end of input. */
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."), System.out);
		for(String jar : args){
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			server.console(line);
		}
		for(JavaPlugin plugin : server.plugins){
			plugin.onDisable();
		}
	}

	public JavaPlugin load(File jar) throws Exception{
		JavaPlugin plugin = JavaPlugin.load(this, jar, new File(root, "plugins"));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Exact, case-sensitive lookup in this stub; Bukkit's getPlayer also matches an online player
	 * by a case-insensitive prefix of the name.
	 */
	public Player getPlayer(String name){
		return players.get(name);
	}

	public void print(String line){
		out.println(line);
	}

	@Override
	public boolean isOp(){
		return true;
	}

	@Override
	public void sendMessage(String message){
		print(message);
	}

	@Override
	public Server getServer(){
		return this;
	}

	public void console(String line){
		String[] words = line.trim().split("\\s+");
		try{
			switch(words[0]){
			case "":
				break;
			case "join":
				players.put(words[1], new Player(this, words[1]));
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "hold":
				player(words[1]).getEquipment().setItemInHand(new ItemStack(Material.valueOf(words[2])));
				break;
			case "look":
				print(player(words[1]).getItemInHand().toString());
				break;
			case "as":
				dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			case "kill":
				EntityEquipment equipment = kill(words[1], Arrays.copyOfRange(words, 2, 7)).getEquipment();
				for(ItemStack item : new ItemStack[]{equipment.getItemInHand(), equipment.getHelmet(), equipment.getChestplate(), equipment.getLeggings(), equipment.getBoots()}){
					print(item.toString());
				}
				break;
			default:
				dispatch(this, words);
			}
		}catch(RuntimeException e){
			print("Error: " + e);
		}
	}

	/** A mob of this type dies wearing the materials for hand and armour (AIR for an empty slot, as on the host). */
	public LivingEntity kill(String type, String... slots){
		Class<?> kind;
		try{
			kind = Class.forName("org.bukkit.entity." + type);
		}catch(ClassNotFoundException e){
			throw new IllegalArgumentException("Unknown entity type " + type);
		}
		List<ItemStack> drops = new ArrayList<>();
		for(String slot : slots){
			drops.add(new ItemStack(Material.valueOf(slot)));
		}
		EntityEquipment equipment = new EntityEquipment();
		equipment.setItemInHand(drops.get(0));
		equipment.setHelmet(drops.get(1));
		equipment.setChestplate(drops.get(2));
		equipment.setLeggings(drops.get(3));
		equipment.setBoots(drops.get(4));
		drops.removeIf(item -> item.getType() == Material.AIR);
		LivingEntity mob = (LivingEntity)Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[]{kind},
				(proxy, method, args) -> method.getName().equals("getEquipment") ? equipment : type);
		pluginManager.callEvent(new EntityDeathEvent(mob, drops));
		return mob;
	}

	private void dispatch(CommandSender sender, String[] words){
		for(JavaPlugin plugin : plugins){
			PluginCommand command = plugin.getCommand(words[0]);
			if(command != null){
				// The result is dropped in this stub; Bukkit sends the command's usage text, if
				// plugin.yml gives one, when the executor returns false.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		print("Unknown verb or command " + words[0]);
	}

	private Player player(String name){
		if(!players.containsKey(name)){
			throw new IllegalArgumentException("Unknown player " + name);
		}
		return players.get(name);
	}

}
