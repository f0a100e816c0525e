/*
 * Handles the rl command, which gives the item in a player's hand random lore when it is a sword
 * or armour piece with no lore yet. The target is picked first, then the item type chooses a lore
 * section that EntityListener.getRandomLores fills, and the changed meta is written back onto the
 * stack.
 */
package de.torsanor.randomlores;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor{
	
	@SuppressWarnings("unused")
	private final RandomLores plugin;
	
	public Commands(RandomLores plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("rl")){
			Player target;
			
			// An operator running the command in game always targets themselves and any argument
			// is ignored; everyone else, the console included, must name exactly one online
			// player.
			if(sender instanceof Player && sender.isOp()){
				target = (Player)sender;
			}else if(args.length == 1){
				target = sender.getServer().getPlayer(args[0]);
				if(target == null){
					sender.sendMessage("Wrong Command. You need to Specify a OnlinePlayer!");
					return true;
				}
			}else{
				sender.sendMessage("Wrong Command. You need to Specify a OnlinePlayer!");
				return true;
			}
			
			ItemStack item = target.getItemInHand();
			ItemMeta meta = item.getItemMeta();
			
			try{
				// An item that already has lore, or matches no listed type, falls through every
				// branch and its meta is left as it was; each branch passes the name of a section
				// in lores.yml.
				List<String> lore = meta.getLore();			
				if (lore == null && (item.getType() == Material.WOOD_SWORD || item.getType() == Material.IRON_SWORD || item.getType() == Material.GOLD_SWORD || item.getType() == Material.DIAMOND_SWORD)){
					meta.setLore(EntityListener.getRandomLores("Weapon"));
				}else if (lore == null && (item.getType() == Material.LEATHER_HELMET || item.getType() == Material.IRON_HELMET || item.getType() == Material.GOLD_HELMET || item.getType() == Material.DIAMOND_HELMET || item.getType() == Material.CHAINMAIL_HELMET)){
					meta.setLore(EntityListener.getRandomLores("Helmet"));
				}else if (lore == null && (item.getType() == Material.LEATHER_CHESTPLATE || item.getType() == Material.IRON_CHESTPLATE || item.getType() == Material.GOLD_CHESTPLATE || item.getType() == Material.DIAMOND_CHESTPLATE || item.getType() == Material.CHAINMAIL_CHESTPLATE)){
					meta.setLore(EntityListener.getRandomLores("Chestplate"));
				}else if (lore == null && (item.getType() == Material.LEATHER_LEGGINGS || item.getType() == Material.IRON_LEGGINGS || item.getType() == Material.GOLD_LEGGINGS || item.getType() == Material.DIAMOND_LEGGINGS || item.getType() == Material.CHAINMAIL_LEGGINGS)){
					meta.setLore(EntityListener.getRandomLores("Leggings"));
				}else if (lore == null && (item.getType() == Material.LEATHER_BOOTS || item.getType() == Material.IRON_BOOTS || item.getType() == Material.GOLD_BOOTS || item.getType() == Material.DIAMOND_BOOTS || item.getType() == Material.CHAINMAIL_BOOTS)){
					meta.setLore(EntityListener.getRandomLores("Boots"));
				}
			}catch(NullPointerException npe){
				target.sendMessage(ChatColor.DARK_RED+"Cant set Lore for this Item!");
			}
			
			// Meta edits only reach the item once they are written back onto the stack.
			item.setItemMeta(meta);
			return true;
		}
		return false;
	}

}
