// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private final Map<Enchantment, Integer> enchants = new TreeMap<>();
	private boolean unbreakable;
	private String name;
	private List<String> lore;

	/**
	 * Ignores the restriction flag and returns false when only the level changes, unlike Bukkit.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return enchants.put(ench, level) == null; }
	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	public void setDisplayName(String name) { this.name = name; }
	public void setLore(List<String> lore) { this.lore = lore; }

	private List<Object> all() { return Arrays.asList(name, lore, enchants, unbreakable); }
	public boolean equals(Object o) { return o instanceof ItemMeta m && all().equals(m.all()); }
	public String toString() { return name == null ? "" : ChatColor.stripColor(" \"" + name + "\" " + lore + " " + enchants + (unbreakable ? " unbreakable" : "")); }
}
