/*
 * Stand-in of the v1_8_R2 game server's player.
 */
package org.bukkit.craftbukkit.v1_8_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
