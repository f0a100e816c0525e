/*
 * Gives random lore lines to the full equipment of a mob when it dies, and supplies the same
 * random lore to the rl command. Lore comes from sections of lores.yml reached through the plugin
 * object, which the constructor stores in a static field, so getRandomLores only works after a
 * listener has been created. Each section holds a list of lines, and each line holds
 * comma-separated choices.
 */
package de.torsanor.randomlores;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Ambient;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Villager;
import org.bukkit.entity.WaterMob;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityListener implements Listener{
	
	private static Random random = new Random();
	private static RandomLores plugin;
	
	public EntityListener(RandomLores plugin){
		EntityListener.plugin = plugin;
	}
	
	/**
	 * Shuffles the section's lines, draws a count with getRandom, then takes that many lines from
	 * the front and picks one comma-separated choice from each. For a line "Sharp, Keen" the entry
	 * is "Sharp" or "Keen", trimmed. The count must stay within the number of lines, since
	 * lines.get(i) reads one line per lore entry.
	 */
	public static List<String> getRandomLores(String key){
		List<String> lines = plugin.getLores().getStringList(key+".Lores");
		Collections.shuffle(lines);
		int min = plugin.getLores().getInt(key+".Minimum", 0);
		// Maximum defaults to the line count, so when it is unset every line can be used once.
		int max = plugin.getLores().getInt(key+".Maximum", lines.size());
		
		String[] lores = new String[getRandom(min,max)];
		for(int i = 0; i < lores.length; i++){
			String[] segments = lines.get(i).split(",");
			lores[i] = segments[random.nextInt(segments.length)].trim();
		}
		
		return Arrays.asList(lores);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMobDeath(EntityDeathEvent event){
		// Deaths of the listed entity kinds change nothing; every other kind that dies, such as
		// zombies, skeletons or players, goes on to the equipment check.
		if (event.getEntity() instanceof Villager || event.getEntity() instanceof Ambient || event.getEntity() instanceof WaterMob || event.getEntity() instanceof Animals || event.getEntity() instanceof Blaze
				|| event.getEntity() instanceof Creeper || event.getEntity() instanceof Enderman || event.getEntity() instanceof Giant || event.getEntity() instanceof Silverfish
				|| event.getEntity() instanceof Spider || event.getEntity() instanceof CaveSpider || event.getEntity() instanceof Wither || event.getEntity() instanceof Ghast
				|| event.getEntity() instanceof Slime || event.getEntity() instanceof MagmaCube || event.getEntity() instanceof Witch || event.getEntity() instanceof PigZombie
				|| event.getEntity() instanceof EnderDragon){
			
			return;
		}
		
		ItemStack weapon = event.getEntity().getEquipment().getItemInHand();
		ItemStack helm = event.getEntity().getEquipment().getHelmet();
		ItemStack chestplate = event.getEntity().getEquipment().getChestplate();
		ItemStack leggings = event.getEntity().getEquipment().getLeggings();
		ItemStack boots = event.getEntity().getEquipment().getBoots();
		
		// All five slots must hold an item, otherwise nothing is changed; an empty slot holds AIR.
		if(weapon == null || weapon.getType() == Material.AIR){
			return;
		}
		
		if(helm == null || helm.getType() == Material.AIR){
			return;
		}
		
		if (chestplate == null || chestplate.getType() == Material.AIR){
			return;
		}
		
		if(leggings == null || leggings.getType() == Material.AIR){
			return;
		}
		
		if(boots == null || boots.getType() == Material.AIR){
			return;
		}
		
		System.out.println(event.getDrops());
		
		ItemMeta imw = weapon.getItemMeta();
		ItemMeta imh = helm.getItemMeta();
		ItemMeta imc = chestplate.getItemMeta();
		ItemMeta iml = leggings.getItemMeta();
		ItemMeta imb = boots.getItemMeta();

		
		// Each slot gets lore from its own section; a failing call skips the rest, leaving the
		// later metas as they were read.
		try{
			imw.setLore(getRandomLores("Weapon"));
			imh.setLore(getRandomLores("Helmet"));
			imc.setLore(getRandomLores("Chestplate"));
			iml.setLore(getRandomLores("Leggings"));
			imb.setLore(getRandomLores("Boots"));		
		}catch(NullPointerException e){/*Empty slots have no ItemMeta.*/}
		
		try{
			weapon.setItemMeta(imw);
			helm.setItemMeta(imh);
			chestplate.setItemMeta(imc);
			leggings.setItemMeta(iml);
			boots.setItemMeta(imb);
		}catch(NullPointerException e){
			System.out.println("Cant set ItemMeta!"); 
		}
		
		// The edited stacks are put back into their equipment slots.
		event.getEntity().getEquipment().setHelmet(helm);
		event.getEntity().getEquipment().setItemInHand(weapon);
		event.getEntity().getEquipment().setChestplate(chestplate);
		event.getEntity().getEquipment().setLeggings(leggings);
		event.getEntity().getEquipment().setBoots(boots);
	}
	
	/**
	 * Returns a value from min+1 to max inclusive: for min 1 and max 4, nextInt(3) gives 0 to 2,
	 * and adding 2 gives 2 to 4. Max must exceed min, as nextInt needs a positive bound.
	 */
	public static int getRandom(int min, int max){	
		return random.nextInt(max-min) + min + 1;		
	}
	
}
