// Stand-in for the Bukkit API: an item's lore, copied in and out.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta{

	private List<String> lore;

	/** Null while there is no lore. */
	public List<String> getLore(){
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore){
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

}
