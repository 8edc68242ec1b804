/*
 * Stand-in of the v1_16_R2 game server.
 */
package org.bukkit.craftbukkit.v1_16_R2;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
}
