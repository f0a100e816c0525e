// Stand-in for the Bukkit API: an online player, brought in by the stand-in server's "join".
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class Player implements LivingEntity, CommandSender{

	private final Server server;
	private final String name;
	private final EntityEquipment equipment = new EntityEquipment();
	private boolean op;

	public Player(Server server, String name){
		this.server = server;
		this.name = name;
		equipment.setItemInHand(new ItemStack(Material.AIR));
	}

	@Override
	public EntityEquipment getEquipment(){
		return equipment;
	}

	public ItemStack getItemInHand(){
		return equipment.getItemInHand();
	}

	@Override
	public boolean isOp(){
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	@Override
	public void sendMessage(String message){
		// Printed to the server output with a name prefix here; Bukkit sends it to the player's
		// client.
		server.print("[" + name + "] " + message);
	}

	@Override
	public Server getServer(){
		return server;
	}

}
