// Stand-in for the game server's API, see README.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR
}
