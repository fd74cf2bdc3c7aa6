// Stand-in for the game server's API, see README.
package org.bukkit.entity;

/** Named after the entity classes. */
public enum EntityType {
	PLAYER, MINECART, ARROW, TNTPRIMED
}
