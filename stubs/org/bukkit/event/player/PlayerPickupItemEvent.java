// Stand-in for the game server's API, see README.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/** The console fires none: nothing here drops items. */
public class PlayerPickupItemEvent extends Event {
	private Item item;
	
	public Item getItem() {
		return item;
	}
}
