/*
 * Stand-in of the server API's JavaPlugin: a plug-in as its server creates, enables and serves it.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.CraftServer;

public class JavaPlugin {

	private CraftServer server;
	private File dataFolder;
	private boolean enabled;

	/**
	 * Called by the server that loads the plug-in, before it is enabled.
	 */
	public void init(CraftServer server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return server.getCommand(name);
	}

	public CraftServer getServer() {
		return server;
	}

	/**
	 * Enabling calls onEnable, as the server does.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		}
	}

	public boolean isEnabled() {
		return enabled;
	}
}
