/*
 * Loaded by PingCommand on servers whose package ends in v1_13_R2; returns the CraftPlayer
 * handle's ping field, or -1 when offline.
 */
package cloud.selredex.pingtest.versions;

import cloud.selredex.pingtest.NMS;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class V1_13_R2 implements NMS {
	@Override
    public int getPing(Player player) {
        if (player.isOnline()) {
            return (((CraftPlayer) player).getHandle()).ping;
        }
        return -1;
    }
}
