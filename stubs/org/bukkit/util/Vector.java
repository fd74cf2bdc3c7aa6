// Stand-in for the game server's API, see README.
package org.bukkit.util;

public class Vector implements Cloneable {
	/**
	 * These fields are public here, while Bukkit keeps them protected.
	 */
	public double x, y, z;
	
	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vector setX(double x) {
		this.x = x;
		return this;
	}
	
	public Vector setY(double y) {
		this.y = y;
		return this;
	}
	
	public Vector setZ(double z) {
		this.z = z;
		return this;
	}
	
	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}
	
	@Override
	public Vector clone() {
		try {
			return (Vector) super.clone();
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
	
	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
