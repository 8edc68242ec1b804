/*
 * Declares one contract: given a Bukkit Player, return its ping as an int.
 */
package cloud.selredex.pingtest;

import org.bukkit.entity.Player;

public interface NMS {
	/**
	 * Units, range and null handling are left to each implementing class.
	 */
	int getPing(Player p);
}
