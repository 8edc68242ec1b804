/*
 * Stand-in of the game server that hosts plug-ins: no world and no network. It loads the plug-in
 * that plugin.yml names, with its data folder under the plugins folder, and runs the lines typed on
 * standard input:
 *   join NAME PING        player NAME joins, with that ping in ms
 *   perm NAME PERMISSION  NAME is given that permission
 *   NAME /COMMAND ARGS    NAME types the command; "/COMMAND ARGS" alone, the console types it
 * Its version tag is the package of its class: "java ... CraftServer v1_16_R3" runs
 * org.bukkit.craftbukkit.v1_16_R3.CraftServer, an empty subclass; with no tag this class runs itself.
 * "PlaceholderAPI" after the tag installs that plug-in too.
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final CommandSender console = message -> Bukkit.getLogger().info(message);

	public static void main(String[] args) throws Exception {
		CraftServer server = start(args.length > 0 ? args[0] : null, new File("plugins"), Arrays.asList(args).contains("PlaceholderAPI"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				Bukkit.getLogger().warning("Could not run: " + line + " (" + e + ")");
			}
		}
	}

	/**
	 * Starts the server of that tag (null: no tag) and loads the plug-in.
	 */
	public static CraftServer start(String tag, File pluginsFolder, boolean placeholderAPI) throws Exception {
		CraftServer server = tag == null ? new CraftServer()
				: (CraftServer) Class.forName("org.bukkit.craftbukkit." + tag + ".CraftServer").getConstructor().newInstance();
		Bukkit.setServer(server);
		if (placeholderAPI) {
			server.pluginManager.add("PlaceholderAPI", new PlaceholderAPI());
		}
		Map<String, Object> description;
		try (InputStream in = CraftServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, name));
		server.pluginManager.add(name, plugin);
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) command, new PluginCommand(plugin));
		}
		plugin.setEnabled(true);
		return server;
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			// A player is the CraftPlayer of the server's own package.
			CraftPlayer player = (CraftPlayer) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer").getConstructor().newInstance();
			player.join(words[1], Integer.parseInt(words[2]));
			players.put(words[1].toLowerCase(Locale.ROOT), player);
		} else if (words[0].equals("perm")) {
			((CraftPlayer) getPlayer(words[1])).addPermission(words[2]);
		} else if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
			dispatch(getPlayer(words[0]), words, 1);
		} else {
			Bukkit.getLogger().warning("Unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = getCommand(label.toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}
}
