// Stand-in for the game server's API, see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/** A flat world with the ground at y 0. */
public class World {
	public final Server server;
	public final List<Entity> entities = new ArrayList<Entity>();
	private final String name;
	
	public World(String name, Server server) {
		this.name = name;
		this.server = server;
	}
	
	public String getName() {
		return name;
	}
	
	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		try {
			T e = type.getConstructor().newInstance();
			e.teleport(loc);
			return e;
		} catch(ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}
}
