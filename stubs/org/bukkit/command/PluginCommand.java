/*
 * Stand-in of the server API's PluginCommand: a command that a plug-in's plugin.yml names, run by
 * the executor that the plug-in sets, and refused while the plug-in is disabled.
 */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final JavaPlugin owner;
	private CommandExecutor executor;

	public PluginCommand(JavaPlugin owner) {
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled()) {
			sender.sendMessage("/" + label + " is refused: its plug-in is disabled.");
			return false;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
