/*
 * Stand-in of the v1_13_R1 game server.
 */
package org.bukkit.craftbukkit.v1_13_R1;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
}
