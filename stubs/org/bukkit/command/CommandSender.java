// Stand-in for the game server's API, see README.
package org.bukkit.command;

/** The console or a player. */
public interface CommandSender {
}
