/*
 * Handles the ping command: the constructor reads the server's CraftBukkit package suffix to pick
 * a version class implementing NMS, and onCommand asks that handler for a player's ping and sends
 * a configured message. Texts and the permission switch come from PingTest.getMessage, and
 * sendMessagePAPI passes them through PlaceholderAPI when PingTest.usePAPI is set. If no class
 * fits the server version, the plugin disables itself through PingTest.disable.
 */
package cloud.selredex.pingtest;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {

	private final PingTest plugin;
	/**
	 * Set once in the constructor and shared by every command call; left unset when no version
	 * class could be loaded.
	 */
	private NMS nmsHandler;

	public PingCommand(PingTest plugin) {
		this.plugin = plugin;
		String packageName = plugin.getServer().getClass().getPackage().getName();
		// Takes the last package segment, e.g. org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1,
		// split into v1, 12 and R1, so versionParts[1] is 12 and versions.V1_12_R1 is loaded.
		String version = packageName.substring(packageName.lastIndexOf('.') + 1);
		String[] versionParts = version.split("_");
		if (version.startsWith("v1") && Integer.parseInt(versionParts[1]) >= 8 && Integer.parseInt(versionParts[1]) <= 16) {
			try {
				if (version.contains("craftbukkit")) {
					disableAndNotify(version);
				}
				@SuppressWarnings("rawtypes") Class clazz = Class.forName("cloud.selredex.pingtest.versions.V" + version.substring(1));
				if (NMS.class.isAssignableFrom(clazz)) { // Check if we have a NMSWrapper
					this.nmsHandler = (NMS) clazz.getConstructor().newInstance(); // Set our handler
				}
			} catch (Exception e) {
				// Any lookup or construction failure, such as no versions class for the parsed
				// suffix, disables the plugin with a warning.
				disableAndNotify(version);
			}
		} else if (version.startsWith("v1") && Integer.parseInt(versionParts[1]) > 16) {
			try {
				@SuppressWarnings("rawtypes") Class clazz = Class.forName("cloud.selredex.pingtest.versions.Latest");
				if (NMS.class.isAssignableFrom(clazz)) { // Check if we have a NMSWrapper
					this.nmsHandler = (NMS) clazz.getConstructor().newInstance(); // Set our handler
				}
			} catch (Exception e) {
				disableAndNotify(version);
			}
		} else {
			disableAndNotify(version);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				int ping = nmsHandler.getPing(player);
				// Permissions are checked only when PingTest.EnablePermissions is anything but
				// false, compared without case; %ping% is filled before %player%.
				if (plugin.getMessage("PingTest.EnablePermissions").equalsIgnoreCase("false") || player.hasPermission("pingtest.yourping")) {
					sendMessagePAPI(player, player, plugin.getMessage("PingTest.Messages.YourPing").replace("%ping%", ping + "").replace("%player%",
							player.getDisplayName()));
				} else {
					player.sendMessage(plugin.getMessage("PingTest.Messages.NoPermission"));
				}
			} else {
				if (plugin.getMessage("PingTest.EnablePermissions").equalsIgnoreCase("false") || player.hasPermission("pingtest.playersping")) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						// Naming yourself gives the YourPing text rather than PlayersPing.
						if (player.equals(target)) {
							int ping = nmsHandler.getPing(player);
							sendMessagePAPI(player, player, plugin.getMessage("PingTest.Messages.YourPing").replace("%ping%", ping + "")
									.replace("%player%", player.getDisplayName()));
						} else {
							int ping = nmsHandler.getPing(target);
							sendMessagePAPI(player, target, plugin.getMessage("PingTest.Messages.PlayersPing").replace("%ping%", ping + "")
									.replace("%player%", target.getDisplayName()));
						}
					} else {
						// The raw argument fills %player%, since no player was found to take a
						// display name from.
						sendMessagePAPI(player, player, plugin.getMessage("PingTest.Messages.PlayerNotFound").replace("%player%", args[0]));
					}
				} else {
					sendMessagePAPI(player, player, plugin.getMessage("PingTest.Messages.NoPermission"));
				}
			}
		} else {
			Bukkit.getLogger().info("[PingTest] This command is only usable as a player!");
		}
		// Always true, so Bukkit never prints the command's usage text, even for console senders.
		return true;
	}

	/**
	 * Placeholders resolve against target while the text goes to recipient, so a lookup shows the
	 * looked-up player's values.
	 */
	private void sendMessagePAPI(Player recipient, Player target, String message) {
		if (recipient == null) return;
		if (plugin.usePAPI) {
			recipient.sendMessage(PlaceholderAPI.setPlaceholders(target, message));
		} else {
			recipient.sendMessage(message);
		}
	}

	private void disableAndNotify(String version) {
		Bukkit.getLogger().warning("[PingTest] PingTest does not support your current minecraft version (" + version + ")! Please visit the project site.");
		plugin.disable();
	}
}
