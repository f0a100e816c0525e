// Stand-in for the Bukkit API: the hand item and four armour pieces a mob or player wears.
package org.bukkit.inventory;

public class EntityEquipment{

	private ItemStack hand, helmet, chestplate, leggings, boots;

	public ItemStack getItemInHand(){
		return hand;
	}

	public void setItemInHand(ItemStack item){
		hand = item;
	}

	public ItemStack getHelmet(){
		return helmet;
	}

	public void setHelmet(ItemStack item){
		helmet = item;
	}

	public ItemStack getChestplate(){
		return chestplate;
	}

	public void setChestplate(ItemStack item){
		chestplate = item;
	}

	public ItemStack getLeggings(){
		return leggings;
	}

	public void setLeggings(ItemStack item){
		leggings = item;
	}

	public ItemStack getBoots(){
		return boots;
	}

	public void setBoots(ItemStack item){
		boots = item;
	}

}
