// Stand-in for the Bukkit API: a mob type.
package org.bukkit.entity;

public interface Villager extends LivingEntity{}
