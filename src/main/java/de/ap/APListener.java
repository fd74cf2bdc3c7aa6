/*
 * Drives minecart flights started by /ap pilot, using three metadata tags: "pilot" on the player,
 * "airplane" on the cart, and "god" on a player who has arrived. Each cart move climbs at "start
 * speed" until "travel height", then steers horizontally toward the target stored in
 * plugin.players. Arriving within 0.2 blocks on x and z swaps those tags for "god", and while
 * "god" is set the cart sinks. The tag clears near the target height, on the next damage, on exit,
 * or when the cart breaks.
 */
package de.ap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class APListener implements Listener {
	
	private Airplanes plugin;
	
	public APListener(Airplanes ap) {
		plugin = ap;
		// Constructing the listener registers it, so creating it is all Airplanes.registerEvents
		// needs to do.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerLeaveVehicle(VehicleExitEvent e) {
		if(e.getExited().getType() == EntityType.PLAYER) {
			Player p = (Player)e.getExited();
			if(p.hasMetadata("pilot")) {
				String m = plugin.msg.getString("pilot.exited airplane");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
				p.removeMetadata("pilot", plugin);
			}
			if(p.hasMetadata("god")) {
				p.removeMetadata("god", plugin);
			}
		}
		if(e.getVehicle() instanceof Minecart) {
			Minecart m = (Minecart) e.getVehicle();
			if(m.hasMetadata("airplane")) {
				m.removeMetadata("airplane", plugin);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPilotDMG(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(p.hasMetadata("god")) {
				e.setCancelled(true);
				p.removeMetadata("god", plugin);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onToggleSneak(PlayerToggleSneakEvent e) {
		Player p = e.getPlayer();
		// Sneak toggling fires on both pressing and releasing. Only pressing drops a bomb.
		if(e.isSneaking() && p.isInsideVehicle() && p.hasMetadata("pilot") && plugin.getConfig().getBoolean("enable tnt bombs")) {
			if(p.hasPermission("ap.tnt")) {
				if(plugin.getConfig().getBoolean("enable tnt bombs")) {
					// The TNT appears two blocks below the player and is thrown straight down at 2
					// blocks per tick.
					Location loc = p.getLocation();
					loc.setY(loc.getY() - 2.0);
					TNTPrimed tnt = p.getWorld().spawn(loc, TNTPrimed.class);
					tnt.setVelocity(new Vector(0,-2,0));
				}
			} else {
				String ms = plugin.msg.getString("pilot.disallowed weapon");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPilotPlay(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.LEFT_CLICK_AIR && p.hasMetadata("pilot") && p.isInsideVehicle() && plugin.getConfig().getBoolean("enable machine guns")) {
			if(p.hasPermission("ap.mg")) {
				Arrow a = p.shootArrow();
				// Replaces the arrow's speed with twice the unit look direction, and the "mg" tag
				// marks the arrow as fired from an airplane.
				a.setVelocity(p.getLocation().getDirection().multiply(2));
				a.setMetadata("mg", new FixedMetadataValue(plugin,true));
			} else {
				String ms = plugin.msg.getString("pilot.disallowed weapon");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPilotPlay(PlayerPickupItemEvent e) {
		if(e.getItem() instanceof Arrow) {
			Arrow a = (Arrow) e.getItem();
			if(a.hasMetadata("mg")) {
				a.removeMetadata("mg", plugin);
				a.remove();
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onVehicleDestroy(VehicleDestroyEvent e) {
		if(e.getVehicle() instanceof Minecart) {
			Minecart m = (Minecart) e.getVehicle();
			if(m.hasMetadata("airplane")) {
				m.removeMetadata("airplane", plugin);
				if(m.getPassenger() instanceof Player) {
					Player p = (Player) m.getPassenger();
					String ms = plugin.msg.getString("pilot.sinking");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
					if(p.hasMetadata("pilot")) {
						p.removeMetadata("pilot", plugin);
					}
					if(p.hasMetadata("god")) {
						p.removeMetadata("god", plugin);
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onVehicleMove(VehicleMoveEvent e) {
		if(e.getVehicle().getPassenger() instanceof Player) {
			Player p = (Player) e.getVehicle().getPassenger();
			if(e.getVehicle() instanceof Minecart) {
				Minecart m = (Minecart) e.getVehicle();
				if(m.hasMetadata("airplane") && p.hasMetadata("pilot")) {
					// Permission is checked on every move, so losing ap.travel mid-flight ejects
					// the player.
					if(p.hasPermission("ap.travel")) {
						// Below "travel height" only the vertical speed is set, so the current
						// horizontal motion is kept. At or above it, the vector from checkVelocity
						// replaces the whole velocity.
						if(m.getLocation().getY() >= plugin.getConfig().getDouble("travel height")) {
							Vector vel = m.getVelocity();
							vel.setY(0);
							m.setVelocity(vel);
							m.setVelocity(checkVelocity(p,m));
						} else {
							Vector vel = m.getVelocity();
							vel.setY(plugin.getConfig().getDouble("start speed"));
							m.setVelocity(vel);
						}
					} else {
						String ms = plugin.msg.getString("pilot.cant travel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
						m.eject();
					}
				}
				// Runs after the branch above, so an arrival detected in checkVelocity starts the
				// descent on the same move event.
				if(p.hasMetadata("god")) {
					FileConfiguration cfg = plugin.players;
					Vector v = m.getVelocity();
					v.setX(0);
					v.setZ(0);
					v.setY(-plugin.getConfig().getDouble("start speed"));
					m.setVelocity(v);
					double my = m.getLocation().getY();
					double ty = cfg.getDouble(p.getName()+".to.y");
					// Example: with a target y of 64, a cart at 64.3 clears "god", while at 65 the
					// tag stays and the cart keeps sinking. Below 64 the tag also stays.
					if(my > ty) {
						if(my - ty < 0.5) {
							p.removeMetadata("god", plugin);
						}
					}
				}
			}
		}
	}
	
	/**
	 * On the steering path, each horizontal axis gets plus or minus "travel speed" toward the
	 * target, or 0 on an exact match, with y set to 0. Example: with a travel speed of 0.5, a cart
	 * at x 10, z 30 and a target at x 20, z 30 gives (0.5, 0, 0). In the wrong world the current
	 * velocity is returned and the message repeats on every move.
	 */
	private Vector checkVelocity(Player p, Minecart m) {
		Vector r = m.getVelocity();
		FileConfiguration cfg = plugin.players;
		if(cfg.isSet(p.getName()+".to.world")) {
			World tw = plugin.getServer().getWorld(cfg.getString(p.getName()+".to.world"));
			double tx = cfg.getDouble(p.getName()+".to.x");
			double tz = cfg.getDouble(p.getName()+".to.z");
			if(!p.getWorld().equals(tw)) {
				String ms = plugin.msg.getString("pilot.wrong world");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
			} else {
				double mx = m.getLocation().getX();
				double mz = m.getLocation().getZ();
				double nx,ny,nz;
				nx = ny = nz = 0;
				if(mx > tx) {
					nx = -plugin.getConfig().getDouble("travel speed");
				}
				if(mx < tx) {
					nx = plugin.getConfig().getDouble("travel speed");
				}
				if(mz > tz) {
					nz = -plugin.getConfig().getDouble("travel speed");
				}
				if(mz < tz) {
					nz = plugin.getConfig().getDouble("travel speed");
				}
				// Arrival needs both axes within 0.2. The returned vector is still the step
				// computed above, which the god block in onVehicleMove then overrides.
				if(Math.abs(tx - mx) < 0.2) {
					if(Math.abs(tz - mz) < 0.2) {
						p.removeMetadata("pilot", plugin);
						m.removeMetadata("airplane", plugin);
						if(!p.hasMetadata("god")) {
							p.setMetadata("god", new FixedMetadataValue(plugin,true));
						}
						String ms = plugin.msg.getString("pilot.exited airplane");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
					}
				}
				m.getLocation().getDirection().setX(tx);
				m.getLocation().getDirection().setZ(tz);
				r = new Vector(nx,ny,nz);
			}
		} else {
			// Without a recorded target, the flight ends at once: the cart is sent straight down
			// at "start speed" and the player is shielded by "god".
			String ms = plugin.msg.getString("pilot.lost target");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
			m.removeMetadata("airplane", plugin);
			p.removeMetadata("pilot", plugin);
			p.setMetadata("god", new FixedMetadataValue(plugin, true));
			r = new Vector(0,-plugin.getConfig().getDouble("start speed"),0);
		}
		return r;
	}
}
