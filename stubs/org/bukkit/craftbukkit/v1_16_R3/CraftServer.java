/*
 * Stand-in of the v1_16_R3 game server.
 */
package org.bukkit.craftbukkit.v1_16_R3;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
}
