// Stand-in for the Bukkit API: a mob or player that wears equipment.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity{

	EntityEquipment getEquipment();

}
