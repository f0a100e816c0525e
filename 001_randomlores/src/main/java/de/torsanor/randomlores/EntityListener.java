/*
 * Gives mobs that die while fully equipped random lore text on their held item and on each armor
 * piece. onMobDeath filters out many entity types and any mob with an empty slot. It then asks
 * getRandomLores for a list per slot key. That method reads the plugin's lores configuration and
 * uses getRandom to decide how many lines to keep.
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

@SuppressWarnings("deprecation")
public class EntityListener implements Listener{

	/**
	 * Shared by all listener instances; used both for the line count and for choosing among
	 * comma-separated alternatives.
	 */
	private static Random random = new Random();

	private final RandomLores plugin;

	public EntityListener(RandomLores plugin){
		this.plugin = plugin;
	}

	/**
	 * Reads the string list under key.Lores, shuffles it, keeps the first getRandom(min, max)
	 * entries, and reduces each to one trimmed alternative. With four lines and no Minimum or
	 * Maximum set, min is 0 and max is 4, so between one and four distinct lines come back in
	 * random order.
	 */
	public List<String> getRandomLores(String key){
		List<String> lines = plugin.getLores().getStringList(key + ".Lores");
		Collections.shuffle(lines);

		int min = plugin.getLores().getInt(key + ".Minimum", 0);
		int max = plugin.getLores().getInt(key + ".Maximum", lines.size());

		String[] lores = new String[getRandom(min, max)];
		for(int i = 0; i < lores.length; i++){
			// each line holds comma-separated alternatives, one of which is picked
			String[] segments = lines.get(i).split(",");
			lores[i] = segments[random.nextInt(segments.length)].trim();
		}

		return Arrays.asList(lores);
	}

	@EventHandler
	public void onMobDeath(EntityDeathEvent event){
		// Any of the types checked below ends handling at once, so only mobs outside these checks
		// get lores.
		if(event.getEntity() instanceof Villager){
			return;
		}
		if(event.getEntity() instanceof Ambient){
			return;
		}
		if(event.getEntity() instanceof WaterMob){
			return;
		}
		if(event.getEntity() instanceof Animals){
			return;
		}
		if(event.getEntity() instanceof Blaze){
			return;
		}
		if(event.getEntity() instanceof Creeper){
			return;
		}
		if(event.getEntity() instanceof Enderman){
			return;
		}
		if(event.getEntity() instanceof Giant){
			return;
		}
		if(event.getEntity() instanceof Silverfish){
			return;
		}
		if(event.getEntity() instanceof Spider){
			return;
		}
		if(event.getEntity() instanceof CaveSpider){
			return;
		}
		if(event.getEntity() instanceof Wither){
			return;
		}
		if(event.getEntity() instanceof Ghast){
			return;
		}
		if(event.getEntity() instanceof Slime){
			return;
		}
		if(event.getEntity() instanceof MagmaCube){
			return;
		}
		if(event.getEntity() instanceof Witch){
			return;
		}
		if(event.getEntity() instanceof PigZombie){
			return;
		}
		if(event.getEntity() instanceof EnderDragon){
			return;
		}
		// Each of the five slots must hold a non-air item; one empty slot leaves all of the mob's
		// items unchanged.
		ItemStack weapon = event.getEntity().getEquipment().getItemInHand();

		if(weapon == null || weapon.getType() == Material.AIR){
			return;
		}

		ItemStack helm = event.getEntity().getEquipment().getHelmet();

		if(helm == null || helm.getType() == Material.AIR){
			return;
		}

		ItemStack chestplate = event.getEntity().getEquipment().getChestplate();

		if(chestplate == null || chestplate.getType() == Material.AIR){
			return;
		}

		ItemStack leggings = event.getEntity().getEquipment().getLeggings();

		if(leggings == null || leggings.getType() == Material.AIR){
			return;
		}

		ItemStack boots = event.getEntity().getEquipment().getBoots();

		if(boots == null || boots.getType() == Material.AIR){
			return;
		}

		ItemMeta imw = weapon.getItemMeta();
		ItemMeta imh = helm.getItemMeta();
		ItemMeta imc = chestplate.getItemMeta();
		ItemMeta iml = leggings.getItemMeta();
		ItemMeta imb = boots.getItemMeta();

		// An exception here skips the remaining slots in this block, but the next block still
		// writes back whatever meta was changed.
		try{
			imw.setLore(getRandomLores("Weapon"));
			imh.setLore(getRandomLores("Helmet"));
			imc.setLore(getRandomLores("Chestplate"));
			iml.setLore(getRandomLores("Leggings"));
			imb.setLore(getRandomLores("Boots"));
		}
		catch(NullPointerException e){
			System.out.println("Can´t set a Lore!");
		}

		try{
			weapon.setItemMeta(imw);
			helm.setItemMeta(imh);
			chestplate.setItemMeta(imc);
			leggings.setItemMeta(iml);
			boots.setItemMeta(imb);
		}
		catch(NullPointerException e){
			System.out.println("Cant set ItemMeta!");
		}

		// Items are written back into the slots so the changed meta takes effect on the mob's
		// equipment.
		event.getEntity().getEquipment().setHelmet(helm);
		event.getEntity().getEquipment().setItemInHand(weapon);
		event.getEntity().getEquipment().setChestplate(chestplate);
		event.getEntity().getEquipment().setLeggings(leggings);
		event.getEntity().getEquipment().setBoots(boots);

	}

	// returns a value from min + 1 up to max
	public int getRandom(int min, int max){
		// nextInt(max - min) yields 0 to max - min - 1; with min 0 and max 3 that is 0 to 2,
		// giving 1 to 3. It needs max greater than min, since nextInt throws on a bound of zero or
		// less.
		return random.nextInt(max - min) + min + 1;
	}

}
