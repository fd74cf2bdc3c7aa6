// Stand-in for the game server's API, see README.
package org.bukkit.entity;

/** A dropped item; never an Arrow. */
public interface Item {
}
