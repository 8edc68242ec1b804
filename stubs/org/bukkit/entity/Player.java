/*
 * Stand-in of the server API's Player: a player on the server.
 */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	boolean hasPermission(String permission);

	boolean isOnline();

	int getPing();
}
