/*
 * Implements a toggleable staff inspection mode with item-triggered tools. The command flips a
 * player in or out of the mode: on entry they are hidden from online players, switched to creative
 * with night vision, and their inventory is stored and replaced by six tool items; on exit all of
 * this is undone. While in the mode, right-clicking an entity with a tool in the main hand runs
 * that tool's action, found by rebuilding each tool and comparing it with the held item. A freeze
 * list, filled by one tool, makes the move handler cancel those players' movement.
 */
package fr.Elraria.ProVerif.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VerifCommand implements CommandExecutor, Listener {
	
	/**
	 * Taken from the plugin at construction; the freeze tool reads the freezemsg key from it.
	 */
	private FileConfiguration config;
	private Main pl;
	
	public VerifCommand(Main main) {
		this.pl = main;
		this.config = pl.getConfig();
	}
	
	/**
	 * Player names currently in the mode; onCommand toggles membership and onInteractEntity
	 * ignores anyone not listed.
	 */
	public ArrayList<String> InVerifMode = new ArrayList<String>();
	/**
	 * Players whose movement onMove cancels; the freeze tool adds or removes them on each
	 * right-click.
	 */
	public ArrayList<Player> Freezed = new ArrayList<Player>();
	/**
	 * Inventory contents stored on entering the mode, keyed by player name, and removed again when
	 * they are restored on exit.
	 */
	public HashMap<String, ItemStack[]> SavedInventory = new HashMap<String, ItemStack[]>();

	/**
	 * Adds the six tools with addItem. Tools are recognised only by equality with copies rebuilt
	 * in onInteractEntity and onPlaceBlock, so material, amount 1, display name, lore and
	 * enchantments here must stay identical to those copies.
	 */
	public void GiveVerifKit(Player p) {
		Inventory pinv = p.getInventory();
		
		ItemStack KbTestStick = new ItemStack(Material.STICK, 1);
		ItemMeta KbTestStickM = KbTestStick.getItemMeta();
		List<String> KbTestStickLore = new ArrayList<String>();
		KbTestStickLore.add("Stick for test the knockback");
		KbTestStickLore.add("of target");
		// Level 10 exceeds the enchantment's normal maximum, which the true flag permits.
		KbTestStickM.addEnchant(Enchantment.KNOCKBACK, 10, true);
		KbTestStickM.setUnbreakable(true);
		KbTestStickM.setDisplayName(ChatColor.GOLD+"Kb Stick");
		KbTestStickM.setLore(KbTestStickLore);
		KbTestStick.setItemMeta(KbTestStickM);
		pinv.addItem(KbTestStick);
	
		ItemStack EnderchestOpen = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta EnderchestOpenM = EnderchestOpen.getItemMeta();
		List<String> EnderchestOpenLore = new ArrayList<String>();
		EnderchestOpenLore.add("Item for verif the enderchest");
		EnderchestOpenLore.add("of target");
		EnderchestOpenM.setDisplayName(ChatColor.DARK_PURPLE+"Verif the Enderchest");
		EnderchestOpenM.setLore(EnderchestOpenLore);
		EnderchestOpen.setItemMeta(EnderchestOpenM);
		pinv.addItem(EnderchestOpen);
		
		ItemStack InventoryOpen = new ItemStack(Material.CHEST, 1);
		ItemMeta InventoryOpenM = InventoryOpen.getItemMeta();
		List<String> InventoryOpenLore = new ArrayList<String>();
		InventoryOpenLore.add("Item for verif the inventory");
		InventoryOpenLore.add("of target");
		InventoryOpenM.setDisplayName(ChatColor.GREEN+"Verif the Inventory");
		InventoryOpenM.setLore(InventoryOpenLore);
		InventoryOpen.setItemMeta(InventoryOpenM);
		pinv.addItem(InventoryOpen);
		
		ItemStack AntiFallTest = new ItemStack(Material.BLAZE_ROD, 1);
		ItemMeta AntiFallTestM = AntiFallTest.getItemMeta();
		List<String> AntiFallTestLore = new ArrayList<String>();
		AntiFallTestLore.add("Item for teleport cheaters in the sky");
		AntiFallTestLore.add("for test fall damages");
		AntiFallTestM.setDisplayName(ChatColor.GOLD+"Fall rod");
		AntiFallTestM.setLore(AntiFallTestLore);
		AntiFallTest.setItemMeta(AntiFallTestM);
		pinv.addItem(AntiFallTest);
		
		ItemStack GetInfos = new ItemStack(Material.PAPER, 1);
		ItemMeta GetInfosM = GetInfos.getItemMeta();
		List<String> GetInfosLore = new ArrayList<String>();
		GetInfosLore.add("Item for get all infos of cheater");
		GetInfosM.setDisplayName(ChatColor.DARK_GREEN+"Infos hacker");
		GetInfosM.setLore(GetInfosLore);
		GetInfos.setItemMeta(GetInfosM);
		pinv.addItem(GetInfos);
		
		ItemStack FreezeUnFreeze = new ItemStack(Material.PACKED_ICE, 1);
		ItemMeta FreezeUnFreezeM = FreezeUnFreeze.getItemMeta();
		List<String> FreezeUnFreezeLore = new ArrayList<String>();
		FreezeUnFreezeLore.add("Item for freeze the target");
		FreezeUnFreezeM.setDisplayName(ChatColor.BLUE+"Freeze/Unfreeze");
		FreezeUnFreezeM.setLore(FreezeUnFreezeLore);
		FreezeUnFreeze.setItemMeta(FreezeUnFreezeM);
		pinv.addItem(FreezeUnFreeze);
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// Lasts 99999999 ticks with amplifier 1, flagged ambient and with particles hidden; it
			// is removed explicitly on exit.
			PotionEffect NightVision = new PotionEffect(PotionEffectType.NIGHT_VISION,99999999, 1, true, false);
			
			// Exit branch: reverses every change made on entry.
			if(InVerifMode.contains(p.getName())) {
				InVerifMode.remove(p.getName());
				p.removePotionEffect(PotionEffectType.NIGHT_VISION);
				p.setGameMode(GameMode.SURVIVAL);
				p.setCanPickupItems(true);
				// Makes the player visible again to every player online at this moment.
				for(Player pinloop : Bukkit.getServer().getOnlinePlayers()) {
					pinloop.showPlayer(p);
				}
				
				// The kit is cleared before the stored contents are put back, so tools do not
				// carry over into the restored inventory.
				p.closeInventory();
				p.getInventory().clear();
				p.getInventory().setContents(SavedInventory.remove(p.getName()));
				p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"You have quit the verif mode");
				return true;
				
			} else {
				// Entry branch: the name is recorded first so later interactions are treated as
				// tool use.
				InVerifMode.add(p.getName());
				p.hidePlayer(p);
				p.getInventory().addItem();
				p.setGameMode(GameMode.CREATIVE);
				p.setCanPickupItems(false);
				p.addPotionEffect(NightVision);
				// Hides the player only from those online now; players joining later are not
				// covered by this loop.
				for(Player pinloop : Bukkit.getServer().getOnlinePlayers()) {
					pinloop.hidePlayer(p);
				}
				
				// Contents must be stored before the clear, otherwise the saved array would hold
				// the emptied inventory and the items would be lost.
				p.closeInventory();
				SavedInventory.put(p.getName(), p.getInventory().getContents());
				p.getInventory().clear();
				GiveVerifKit(p);
				p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"You have join the verif mode");
				return true;
				}
		}
		return true;
	}
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if(!InVerifMode.contains(p.getName())) return;
		Entity target = e.getRightClicked();
		// Each tool is rebuilt and compared with the item held in the main hand
		ItemStack EnderchestOpen = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta EnderchestOpenM = EnderchestOpen.getItemMeta();
		List<String> EnderchestOpenLore = new ArrayList<String>();
		EnderchestOpenLore.add("Item for verif the enderchest");
		EnderchestOpenLore.add("of target");
		EnderchestOpenM.setDisplayName(ChatColor.DARK_PURPLE+"Verif the Enderchest");
		EnderchestOpenM.setLore(EnderchestOpenLore);
		EnderchestOpen.setItemMeta(EnderchestOpenM);
		// Opens the target's ender chest for the checker to browse.
		if(e.getRightClicked()instanceof Player) {
			Player ptarget = (Player)target;
			if(p.getInventory().getItemInMainHand().equals(EnderchestOpen)) p.openInventory(ptarget.getEnderChest());
		} else { if(p.getInventory().getItemInMainHand().equals(EnderchestOpen)) p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"This entity not have any enderchest"); }
		ItemStack InventoryOpen = new ItemStack(Material.CHEST, 1);
		ItemMeta InventoryOpenM = InventoryOpen.getItemMeta();
		List<String> InventoryOpenLore = new ArrayList<String>();
		InventoryOpenLore.add("Item for verif the inventory");
		InventoryOpenLore.add("of target");
		InventoryOpenM.setDisplayName(ChatColor.GREEN+"Verif the Inventory");
		InventoryOpenM.setLore(InventoryOpenLore);
		InventoryOpen.setItemMeta(InventoryOpenM);
		if(e.getRightClicked()instanceof Player) {
			Player ptarget = (Player)target;
			// Opens the target's live inventory, not a copy.
			if(p.getInventory().getItemInMainHand().equals(InventoryOpen)) p.openInventory(ptarget.getInventory());
		} else { if(p.getInventory().getItemInMainHand().equals(InventoryOpen)) p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"This entity not have any inventory"); }
		ItemStack FreezeUnFreeze = new ItemStack(Material.PACKED_ICE, 1);
		ItemMeta FreezeUnFreezeM = FreezeUnFreeze.getItemMeta();
		List<String> FreezeUnFreezeLore = new ArrayList<String>();
		FreezeUnFreezeLore.add("Item for freeze the target");
		FreezeUnFreezeM.setDisplayName(ChatColor.BLUE+"Freeze/Unfreeze");
		FreezeUnFreezeM.setLore(FreezeUnFreezeLore);
		FreezeUnFreeze.setItemMeta(FreezeUnFreezeM);
		if(e.getRightClicked()instanceof Player) {
			Player ptarget = (Player)target;
			// A second click on a frozen player unfreezes them; the config message is sent only
			// when freezing.
			if(p.getInventory().getItemInMainHand().equals(FreezeUnFreeze)) if(Freezed.contains(ptarget)) Freezed.remove(ptarget); else { Freezed.add(ptarget); target.sendMessage(ChatColor.RED+config.getString("freezemsg")); }
		} else { if(p.getInventory().getItemInMainHand().equals(FreezeUnFreeze)) p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"You cannot freeze mobs"); }
		// The fall rod is the one tool applied to any entity type, not only players.
		ItemStack AntiFallTest = new ItemStack(Material.BLAZE_ROD, 1);
		ItemMeta AntiFallTestM = AntiFallTest.getItemMeta();
		List<String> AntiFallTestLore = new ArrayList<String>();
		AntiFallTestLore.add("Item for teleport cheaters in the sky");
		AntiFallTestLore.add("for test fall damages");
		AntiFallTestM.setDisplayName(ChatColor.GOLD+"Fall rod");
		AntiFallTestM.setLore(AntiFallTestLore);
		AntiFallTest.setItemMeta(AntiFallTestM);
		// Keeps x and z and adds 30 to y, for example from y 64 to y 94. The four-argument
		// Location has yaw and pitch 0.
		if(p.getInventory().getItemInMainHand().equals(AntiFallTest)) target.teleport(new Location(target.getWorld(), target.getLocation().getX(), target.getLocation().getY()+30, target.getLocation().getZ()));
		ItemStack GetInfos = new ItemStack(Material.PAPER, 1);
		ItemMeta GetInfosM = GetInfos.getItemMeta();
		List<String> GetInfosLore = new ArrayList<String>();
		GetInfosLore.add("Item for get all infos of cheater");
		GetInfosM.setDisplayName(ChatColor.DARK_GREEN+"Infos hacker");
		GetInfosM.setLore(GetInfosLore);
		GetInfos.setItemMeta(GetInfosM);
		// The else below belongs to the inner test, so the mob message is sent only when the paper
		// is held and the target is not a player.
		if(p.getInventory().getItemInMainHand().equals(GetInfos)) if(e.getRightClicked()instanceof Player) { Player targetp = (Player)target;
			p.sendMessage(ChatColor.DARK_GREEN+"Hacked infos :");
			// Reads the host address of the target's connection.
			p.sendMessage(ChatColor.GREEN+"Ip: "+targetp.getAddress().getAddress().getHostAddress());
			p.sendMessage(ChatColor.GREEN+"Name: "+targetp.getName());
			// The /20 is fixed text, not the target's actual maximum health.
			p.sendMessage(ChatColor.GREEN+"Health: "+targetp.getHealth()+"/20");
			p.sendMessage(ChatColor.GREEN+"Food: "+targetp.getFoodLevel()+"/20");
			
		} else { p.sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"You cannot hack mobs infos"); } 
		
	}
	
	@EventHandler
	public void onPlaceBlock(BlockPlaceEvent e) {
		ItemStack EnderchestOpen = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta EnderchestOpenM = EnderchestOpen.getItemMeta();
		List<String> EnderchestOpenLore = new ArrayList<String>();
		EnderchestOpenLore.add("Item for verif the enderchest");
		EnderchestOpenLore.add("of target");
		EnderchestOpenM.setDisplayName(ChatColor.DARK_PURPLE+"Verif the Enderchest");
		EnderchestOpenM.setLore(EnderchestOpenLore);
		EnderchestOpen.setItemMeta(EnderchestOpenM);
		if(e.getPlayer().getInventory().getItemInMainHand().equals(EnderchestOpen)) e.setCancelled(true);
		ItemStack InventoryOpen = new ItemStack(Material.CHEST, 1);
		ItemMeta InventoryOpenM = InventoryOpen.getItemMeta();
		List<String> InventoryOpenLore = new ArrayList<String>();
		InventoryOpenLore.add("Item for verif the inventory");
		InventoryOpenLore.add("of target");
		InventoryOpenM.setDisplayName(ChatColor.GREEN+"Verif the Inventory");
		InventoryOpenM.setLore(InventoryOpenLore);
		InventoryOpen.setItemMeta(InventoryOpenM);
		if(e.getPlayer().getInventory().getItemInMainHand().equals(InventoryOpen)) e.setCancelled(true);
		ItemStack FreezeUnFreeze = new ItemStack(Material.PACKED_ICE, 1);
		ItemMeta FreezeUnFreezeM = FreezeUnFreeze.getItemMeta();
		List<String> FreezeUnFreezeLore = new ArrayList<String>();
		FreezeUnFreezeLore.add("Item for freeze the target");
		FreezeUnFreezeM.setDisplayName(ChatColor.BLUE+"Freeze/Unfreeze");
		FreezeUnFreezeM.setLore(FreezeUnFreezeLore);
		FreezeUnFreeze.setItemMeta(FreezeUnFreezeM);
		if(e.getPlayer().getInventory().getItemInMainHand().equals(FreezeUnFreeze)) e.setCancelled(true);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(Freezed.contains(e.getPlayer())) {
			e.getPlayer().sendMessage(ChatColor.RED+"[ProVerif] "+ChatColor.GREEN+"You are freezed !!!");
			e.setCancelled(true);
		}
	}
	
}
