/*
 * Stand-in of the game server's own player object, behind a CraftPlayer's handle.
 */
package net.minecraft.server;

public class EntityPlayer {
	/**
	 * The ping in ms that the server measured.
	 */
	public int ping;
}
