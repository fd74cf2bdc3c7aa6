// Stand-in for the game server's API, see README.
package org.bukkit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public class Server {
	public final File folder;
	public final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	
	public Server(File folder) {
		this.folder = folder;
		// Only these two worlds exist, unlike Bukkit, where the running server loads its worlds.
		worlds.put("world", new World("world", this));
		worlds.put("world_nether", new World("world_nether", this));
	}
	
	/** Null for an unknown name. */
	public World getWorld(String name) {
		return worlds.get(name);
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
