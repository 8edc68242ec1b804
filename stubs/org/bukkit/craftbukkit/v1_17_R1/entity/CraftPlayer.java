/*
 * Stand-in of the v1_17_R1 game server's player.
 */
package org.bukkit.craftbukkit.v1_17_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
