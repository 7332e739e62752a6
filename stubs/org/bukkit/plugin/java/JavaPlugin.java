// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Map<Object, Command> commands = new HashMap<>();
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, Map<?, ?> description, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		// Commands get no executor; Bukkit's PluginCommand falls back to the plugin itself.
		if (description.get("commands") instanceof Map<?, ?> declared) for (Object name : declared.keySet()) commands.put(name, new Command());
	}

	public Command getCommand(String name) { return commands.get(name); }
	public Server getServer() { return server; }
	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
		return config;
	}
	public void saveConfig() { getConfig().save(configFile); }
	public void onEnable() {}
	public void onDisable() {}
}
