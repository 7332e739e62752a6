// Stand-in for the Minecraft server: a console that loads the plugin and plays the players from typed lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Entity> entities = new LinkedHashMap<>();
	private final World world = new World();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		// Overwrites Bukkit.server on every construction, as the restart test needs; Bukkit's
		// setServer refuses a second server.
		Bukkit.server = this;
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public List<Player> getOnlinePlayers() { return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }
	/**
	 * Exact name only; Bukkit's getPlayer also matches a case-insensitive name prefix.
	 */
	public Player getPlayer(String name) { return entities.get(name) instanceof Player p ? p : null; }

	private boolean call(Event event) throws ReflectiveOperationException { pluginManager.callEvent(event); return event.isCancelled(); }
	private static void say(String text) { System.out.println(text); }

	public boolean run(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split("\\s+");
		Entity e = entities.get(w[0]);
		Player p = getPlayer(w[0]);
		String verb = e == null ? w[0] : w[1];
		switch (verb) {
		case "stop": plugin.onDisable(); return false;
		case "join": entities.put(w[1], new Player(w[1], world)); say(w[1] + " joined the game"); break;
		case "mob": entities.put(w[1], new Entity(w[1], world)); break;
		case "give": p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), 1)); break;
		case "hold": p.getInventory().setHeldItemSlot(Integer.parseInt(w[2])); break;
		case "click": call(new PlayerInteractEntityEvent(p, Objects.requireNonNull(entities.get(w[2]), w[2]))); break;
		case "place": say(w[0] + (call(new BlockPlaceEvent(p)) ? " could not place " : " placed ") + p.getInventory().getItemInMainHand().getType()); break;
		case "move":
			Location at = p.getLocation();
			if (call(new PlayerMoveEvent(p))) say(w[0] + "'s move was cancelled");
			else if (p.teleport(new Location(world, at.getX() + 1, at.getY(), at.getZ()))) say(w[0] + " is at " + p.getLocation());
			break;
		case "look":
			say(w[0] + " is at " + e.getLocation() + (p == null ? "" : ", " + p + ", unseen by "
				+ getOnlinePlayers().stream().filter(o -> !o.canSee(p)).map(Entity::getName).toList() + "\n" + p.getInventory()));
			break;
		default:
			Command command = verb.startsWith("/") ? plugin.getCommand(verb.substring(1)) : null;
			if (command == null) say("Unknown: " + line);
			else command.execute(e == null ? m -> say("[to CONSOLE] " + ChatColor.stripColor(m)) : e, verb.substring(1), Arrays.copyOfRange(w, e == null ? 1 : 2, w.length));
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) try { if (!server.run(line)) return; } catch (Exception e) { say("Cannot run " + line + ": " + e); }
		server.plugin.onDisable();
	}
}
