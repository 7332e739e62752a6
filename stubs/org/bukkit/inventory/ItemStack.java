// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	/**
	 * Returns this stack's own meta, where Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta; return true; }
	public boolean equals(Object o) { return o instanceof ItemStack s && type == s.type && amount == s.amount && meta.equals(s.meta); }
	public String toString() { return type + " x" + amount + meta; }
}
