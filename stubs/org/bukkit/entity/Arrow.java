// Stand-in for the game server's API, see README.
package org.bukkit.entity;

public class Arrow extends Entity {
}
