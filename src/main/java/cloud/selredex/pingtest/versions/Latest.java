/*
 * Reads a player's ping through Bukkit's Player.getPing, returning -1 for an offline player.
 */
package cloud.selredex.pingtest.versions;

import cloud.selredex.pingtest.NMS;

import org.bukkit.entity.Player;

public class Latest implements NMS {

	@Override
	public int getPing(Player player) {
		if (player.isOnline()) {
			return player.getPing();
		}
		return -1;
	}
}
