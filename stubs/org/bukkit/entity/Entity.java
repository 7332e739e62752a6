// Stand-in for the Bukkit API.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {
	private final String name;
	private Location location;

	public Entity(String name, World world) { this.name = name; location = new Location(world, 0, 64, 0); }
	public String getName() { return name; }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location; }
	/**
	 * Always true here; Bukkit's teleport can fail and, for players, fires an event.
	 */
	public boolean teleport(Location location) { this.location = location; return true; }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + ChatColor.stripColor(message)); }
}
