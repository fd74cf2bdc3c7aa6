// Stand-in for the game server's API, see README.
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Entity {
	public Location location;
	public Vector velocity = new Vector(0, 0, 0);
	public Entity passenger, vehicle;
	public final Set<String> metadata = new LinkedHashSet<String>();
	
	public EntityType getType() {
		return EntityType.valueOf(getClass().getSimpleName().toUpperCase());
	}
	
	public Location getLocation() {
		return location.clone();
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public Vector getVelocity() {
		return velocity.clone();
	}
	
	public void setVelocity(Vector v) {
		velocity = v.clone();
	}
	
	/** Also moves the entity into the location's world. */
	public void teleport(Location loc) {
		if(location != null) {
			getWorld().entities.remove(this);
		}
		location = loc.clone();
		getWorld().entities.add(this);
	}
	
	public Entity getPassenger() {
		return passenger;
	}
	
	public Entity getVehicle() {
		return vehicle;
	}
	
	public boolean isInsideVehicle() {
		return vehicle != null;
	}
	
	/** Fires VehicleExitEvent, then puts the passenger out. */
	public void eject() {
		if(passenger != null) {
			getWorld().server.getPluginManager().callEvent(new VehicleExitEvent(this, passenger));
			passenger.vehicle = null;
			passenger = null;
		}
	}
	
	public void remove() {
		getWorld().entities.remove(this);
	}
	
	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.add(key);
	}
	
	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}
	
	public void removeMetadata(String key, JavaPlugin owner) {
		// The owner is ignored, so any plugin removes the key. Bukkit removes only the owner's
		// value.
		metadata.remove(key);
	}
}
