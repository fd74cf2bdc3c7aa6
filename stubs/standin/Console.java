// Stand-in for the game server (see README): starts the plug-in from plugin.yml as the server does,
// then reads lines from standard input that act as the console and as players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	
	/** args: the server's folder, by default the working folder. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."));
		PluginManager pm = server.getPluginManager();
		PluginDescriptionFile d = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(d.getMain()).getConstructor().newInstance();
		plugin.init(server, d);
		plugin.getDataFolder().mkdirs();
		plugin.onEnable();
		CommandSender console = new CommandSender() {};
		Map<String, Player> players = new HashMap<String, Player>();
		Set<Player> sneaking = new HashSet<Player>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] w = line.trim().split("\\s+");
			if(w[0].startsWith("/")) {
				command(plugin, console, w, 0);
			} else if(w[0].equals("tick")) {
				for(int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
					tick(server);
				}
			} else if(w[0].equals("entities")) {
				for(World world : server.worlds.values()) {
					for(Entity e : world.entities) {
						Location l = e.location;
						System.out.println(e.getType() + (e instanceof Player ? " " + ((Player) e).getName() : "") + " " + world.getName()
								+ " " + l.x + " " + l.y + " " + l.z + " velocity " + e.velocity + " metadata " + e.metadata
								+ (e.passenger != null ? " passenger " + ((Player) e.passenger).getName() : ""));
					}
				}
			} else if(w.length > 1) {
				boolean op = w[0].equals("op") || w[0].equals("deop");
				String name = w[op ? 1 : 0];
				Player p = players.get(name);
				if(p == null) {
					// A player appears at the world origin when first named, and no join event
					// fires as it does in the game.
					p = new Player(name);
					p.teleport(new Location(server.getWorld("world"), 0, 0, 0));
					players.put(name, p);
				}
				String a = op ? w[0] : w[1];
				Entity v = p.vehicle;
				if(a.startsWith("/")) {
					command(plugin, p, w, 1);
				} else if(op) {
					p.op = a.equals("op");
				} else if(a.equals("goto")) {
					Location l = new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
					if(w.length > 7) {
						l.yaw = Float.parseFloat(w[6]);
						l.pitch = Float.parseFloat(w[7]);
					}
					p.teleport(l);
				} else if(a.equals("ride")) {
					Minecart m = p.getWorld().spawn(p.getLocation(), Minecart.class);
					// Seats the player without the VehicleEnterEvent that the game fires.
					m.passenger = p;
					p.vehicle = m;
				} else if(a.equals("leave") && v != null) {
					v.eject();
				} else if(a.equals("break") && v != null) {
					// This destroy event cannot be cancelled, unlike Bukkit's, and the cart goes
					// whatever the handlers do.
					pm.callEvent(new VehicleDestroyEvent(v));
					v.eject();
					v.remove();
				} else if(a.equals("sneak")) {
					boolean now = sneaking.add(p) || !sneaking.remove(p);
					pm.callEvent(new PlayerToggleSneakEvent(p, now));
				} else if(a.equals("click")) {
					pm.callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
				} else if(a.equals("hurt")) {
					EntityDamageEvent e = new EntityDamageEvent(p);
					pm.callEvent(e);
					System.out.println(name + " hurt: " + (e.isCancelled() ? "cancelled" : "not cancelled"));
				}
			}
		}
		plugin.onDisable();
	}
	
	private static void command(JavaPlugin plugin, CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		Command cmd = plugin.getCommand(label);
		if(cmd == null) {
			System.out.println("Unknown command");
		} else {
			cmd.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
		}
	}
	
	/** Each entity moves by its velocity, never below the ground, a passenger with its vehicle. */
	private static void tick(Server server) {
		for(World world : server.worlds.values()) {
			for(Entity e : world.entities.toArray(new Entity[0])) {
				if(e.vehicle != null) {
					continue;
				}
				Location l = e.location;
				double x = l.x, y = l.y, z = l.z;
				// No gravity or drag acts, unlike the game, so a velocity stays as it was set
				// except where the ground stops it.
				l.x += e.velocity.x;
				l.y += e.velocity.y;
				l.z += e.velocity.z;
				if(l.y < 0) {
					l.y = 0;
					e.velocity.y = 0;
				}
				if(e.passenger != null) {
					e.passenger.location.x = l.x;
					e.passenger.location.y = l.y;
					e.passenger.location.z = l.z;
				}
				if(e instanceof Minecart && (l.x != x || l.y != y || l.z != z)) {
					server.getPluginManager().callEvent(new VehicleMoveEvent(e));
				}
			}
		}
	}
}
