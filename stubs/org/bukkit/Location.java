// Stand-in for the game server's API, see README.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
	/**
	 * These fields are public here, while Bukkit keeps them private behind getters and setters.
	 */
	public World world;
	public double x, y, z;
	public float yaw, pitch;
	
	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld() {
		return world;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public double getZ() {
		return z;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	/** The unit vector of yaw and pitch, in degrees. */
	public Vector getDirection() {
		double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
		return new Vector(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
	}
	
	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
