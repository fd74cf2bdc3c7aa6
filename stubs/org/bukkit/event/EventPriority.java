// Stand-in for the game server's API, see README.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
