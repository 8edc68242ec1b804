/*
 * Stand-in of the server API's Command: a command that the server knows.
 */
package org.bukkit.command;

public abstract class Command {
}
