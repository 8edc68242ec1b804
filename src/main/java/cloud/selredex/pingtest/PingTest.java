/*
 * Plugin entry point: onEnable notes whether PlaceholderAPI is present, loads config.yml from the
 * data folder, fills missing defaults and writes the file back, then registers PingCommand for the
 * ping command. PingCommand reads its texts through getMessage, so the configuration is loaded
 * before the executor is built.
 */
package cloud.selredex.pingtest;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PingTest extends JavaPlugin {

	private File config;
	private FileConfiguration cfg;
	/**
	 * Package-visible flag read by PingCommand; stays false unless PlaceholderAPI was found at
	 * enable time.
	 */
	boolean usePAPI;

	@Override
	public void onEnable() {
		Bukkit.getLogger().info("[PingTest] Checking if PlaceolderAPI is installed...");
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			Bukkit.getLogger().info("[PingTest] PlaceholderAPI found! PingTest will use it.");
			usePAPI = true;
		} else {
			Bukkit.getLogger().info("[PingTest] PlaceholderAPI not found! You can still use PingTest.");
		}
		config = new File(getDataFolder(), "config.yml");
		cfg = YamlConfiguration.loadConfiguration(config);
		checkConfig();
		getCommand("ping").setExecutor(new PingCommand(this));
	}

	/**
	 * Falls back to the path itself when the key is missing or empty, so a blank entry shows e.g.
	 * PingTest.Messages.YourPing; every & becomes § for color codes.
	 */
	public String getMessage(String path) {
		String message = cfg.getString(path);
		if (message == null || message.equals("")) {
			return path;
		}
		return message.replace('&', '§');
	}

	/**
	 * Only adds absent keys, keeping user values, and saves on every enable.
	 */
	public void checkConfig() {
		if (cfg.getString("PingTest.EnablePermissions") == null) {
			cfg.set("PingTest.EnablePermissions", "false");
		}
		if (cfg.getString("PingTest.Messages.YourPing") == null) {
			cfg.set("PingTest.Messages.YourPing", "&6Your ping is &a%ping%ms");
		}
		if (cfg.getString("PingTest.Messages.PlayersPing") == null) {
			cfg.set("PingTest.Messages.PlayersPing", "&a%player%&6's ping is &a%ping%ms");
		}
		if (cfg.getString("PingTest.Messages.NoPermission") == null) {
			cfg.set("PingTest.Messages.NoPermission", "&cSorry, but you don't have the permission!");
		}
		if (cfg.getString("PingTest.Messages.PlayerNotFound") == null) {
			cfg.set("PingTest.Messages.PlayerNotFound", "&cSorry, but player %player% could not be found!");
		}
		this.saveConfig();
	}

	/**
	 * Overrides JavaPlugin.saveConfig to write this class's own cfg to config.yml; a write failure
	 * is logged, not thrown.
	 */
	public void saveConfig() {
		try {
			cfg.save(config);
		} catch (IOException e1) {
			Logger.getLogger(JavaPlugin.class.getName()).log(Level.SEVERE, "Could not save configuration file! Check the servers permissions.", e1);
		}
	}

	void disable() {
		setEnabled(false);
	}
}
