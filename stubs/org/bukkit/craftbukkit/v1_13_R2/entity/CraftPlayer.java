/*
 * Stand-in of the v1_13_R2 game server's player.
 */
package org.bukkit.craftbukkit.v1_13_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
