// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.*;

public class Player extends Entity {
	private final Inventory inventory = new Inventory(getName() + "'s Inventory", 36), enderChest = new Inventory(getName() + "'s Ender Chest", 27);
	private final Set<PotionEffectType> effects = new TreeSet<>();
	private final Set<String> hidden = new TreeSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean canPickupItems = true;

	public Player(String name, World world) { super(name, world); }
	public Inventory getInventory() { return inventory; }
	public Inventory getEnderChest() { return enderChest; }
	public void openInventory(Inventory inventory) { System.out.println("[" + getName() + " sees] " + inventory); }
	/**
	 * Does nothing here.
	 */
	public void closeInventory() {}
	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect.getType()); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
	public void hidePlayer(Player player) { hidden.add(player.getName()); }
	public void showPlayer(Player player) { hidden.remove(player.getName()); }
	public boolean canSee(Player player) { return !hidden.contains(player.getName()); }
	/**
	 * Always the loopback address on a fixed port.
	 */
	public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000); }
	/**
	 * Health and food, below, are fixed at 20, unlike Bukkit's live values.
	 */
	public double getHealth() { return 20; }
	public int getFoodLevel() { return 20; }
	public String toString() { return gameMode + ", item pickup " + canPickupItems + ", effects " + effects; }
}
