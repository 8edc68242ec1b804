/*
 * Stand-in of the game server's player: a joined player, whose messages print on standard output
 * as "[NAME] MESSAGE". Each version tag's CraftPlayer is an empty subclass.
 */
package org.bukkit.craftbukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final EntityPlayer handle = new EntityPlayer();
	private final Set<String> permissions = new HashSet<>();
	private String name;

	/**
	 * Called by the server when the player joins with the ping that it measured.
	 */
	public void join(String name, int ping) {
		this.name = name;
		handle.ping = ping;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	@Override
	public int getPing() {
		return handle.ping;
	}
}
