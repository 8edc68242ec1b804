/*
 * Stand-in of the v1_8_R3 game server's player.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
