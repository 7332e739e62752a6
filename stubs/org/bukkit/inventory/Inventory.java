// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;
	private int held;

	public Inventory(String title, int size) { this.title = title; slots = new ItemStack[size]; }

	public void addItem(ItemStack... items) {
		// No stacking; items that do not fit are dropped, where Bukkit returns the leftovers.
		for (ItemStack item : items) for (int i = 0; i < slots.length; i++) if (slots[i] == null) { slots[i] = item; break; }
	}
	public ItemStack[] getContents() { return slots.clone(); }
	public void setContents(ItemStack[] items) { System.arraycopy(items, 0, slots, 0, items.length); }
	public void clear() { Arrays.fill(slots, null); }
	public void setHeldItemSlot(int slot) { held = slot; }
	public ItemStack getItemInMainHand() { return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held]; }

	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int i = 0; i < slots.length; i++) if (slots[i] != null) text.append("\n  ").append(i).append(": ").append(slots[i]);
		return text.toString();
	}
}
