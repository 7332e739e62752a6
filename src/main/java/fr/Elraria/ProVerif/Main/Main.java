/*
 * Bukkit plugin entry point. On enable it creates one VerifCommand, registers it as an event
 * listener, binds it as executor of the verif command, then writes config defaults to disk.
 */
package fr.Elraria.ProVerif.Main;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private VerifCommand verif;
	
	/**
	 * Must run after LoadEvents, because verif is only assigned there and would otherwise be null
	 * here.
	 */
	private void LoadCommands() {
		getCommand("verif").setExecutor(verif);
	}
	
	private void LoadEvents() {
	PluginManager pm = getServer().getPluginManager();
	// The same instance serves as listener and command executor, so both share its mode, freeze
	// and inventory state.
	pm.registerEvents(verif = new VerifCommand(this), this);
	}

	public void onEnable() {
		System.out.println("[VerifPro] Plugin started");
		System.out.println("[VerifPro] Plugin maked by Ravenmoor");
		System.out.println("[VerifPro] Event loading ...");
		LoadEvents();
		System.out.println("[VerifPro] Loaded");
		System.out.println("[VerifPro] Commands loading ...");
		LoadCommands();
		System.out.println("[VerifPro] Loaded");
		System.out.println("[VerifPro] Config loading ...");
		// Copies default values into the loaded config before saving, so any missing keys are
		// written to the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		System.out.println("[VerifPro] Loaded");
		System.out.println("[VerifPro] Started");
	}
	
	public void onDisable() {
		System.out.println("[VerifPro] Plugin stoped");
	}
}
