/*
 * Stand-in of the server API's Bukkit: static access to the running stand-in server.
 */
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static CraftServer server;

	public static void setServer(CraftServer running) {
		server = running;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * A joined player by name, in any letter case, else null.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
