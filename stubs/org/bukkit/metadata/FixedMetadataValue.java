// Stand-in for the game server's API, see README.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/** Nothing reads a value back: the entity keeps only its key. */
public class FixedMetadataValue {
	
	public FixedMetadataValue(JavaPlugin owner, Object value) {
	}
}
