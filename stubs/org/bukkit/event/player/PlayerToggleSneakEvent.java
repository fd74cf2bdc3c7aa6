// Stand-in for the game server's API, see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerToggleSneakEvent extends Event {
	private final Player player;
	private final boolean sneaking;
	
	/** sneaking is the new state. */
	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		this.player = player;
		this.sneaking = sneaking;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public boolean isSneaking() {
		return sneaking;
	}
}
