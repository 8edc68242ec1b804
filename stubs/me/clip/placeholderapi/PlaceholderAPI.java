/*
 * Stand-in of the PlaceholderAPI plug-in: installed as a plug-in of that name, it fills the
 * placeholders that it knows for a player and leaves the others as they are.
 */
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {

	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
