// Stand-in for the game server's API, see README.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** An op has every permission; anyone else none. */
public class Player extends Entity implements CommandSender {
	public boolean op;
	private final String name;
	
	public Player(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasPermission(String permission) {
		return op;
	}
	
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	public Arrow shootArrow() {
		return getWorld().spawn(getLocation(), Arrow.class);
	}
}
