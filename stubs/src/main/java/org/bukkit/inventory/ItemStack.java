// Stand-in for the Bukkit API: an item of one material, with lore kept in its meta.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{

	private final Material type;
	private List<String> lore;

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	/** A copy, so changes reach the item only through setItemMeta; null for AIR. */
	public ItemMeta getItemMeta(){
		if(type == Material.AIR){
			return null;
		}
		ItemMeta meta = new ItemMeta();
		meta.setLore(lore);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta){
		lore = meta == null ? null : meta.getLore();
		return true;
	}

	@Override
	public String toString(){
		return lore == null ? type.name() : type + " " + lore;
	}

}
