// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Inventory createInventory(Object owner, InventoryType type) { return new Inventory(type.name(), 36); }
}
