/*
 * Handles the /ap command. It picks a subcommand from the argument count and the first word, then
 * checks that the sender is a player holding the matching permission before acting. Airports live
 * in plugin.airports, each stored under its own name with world, x, y and z keys, plus an
 * "airports" list of names that the listing reads. The pilot subcommand tags the player and the
 * ridden minecart with metadata and records the flight's start and target under the player's name
 * in plugin.players, which APListener reads while the cart moves.
 */
package de.ap;

import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class APExecutor implements CommandExecutor {
	
	/**
	 * Plugin instance that supplies the shared configurations and messages, and owns the metadata
	 * values set here.
	 */
	private Airplanes plugin;
	
	public APExecutor(Airplanes ap) {
		plugin = ap;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Argument counts other than 0, 1 or 2, and unknown first words, fall through without any
		// reply. Returning true in every case keeps Bukkit from printing the command's usage text.
		if(cmd.getName().equalsIgnoreCase("ap")) {
			if(args.length == 0) {
				help(sender);
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("help")) {
					help(sender);
				}
				if(args[0].equalsIgnoreCase("list")) {
					// Console senders get a line on standard output instead of a chat reply. The
					// same pattern repeats for each player-only subcommand below.
					if(isPlayer(sender)) {
						Player p = (Player) sender;
						if(p.hasPermission("ap.list")) {
							list(p);
						} else {
							msg(p);
						}
					} else {
						System.out.println("You can only perform this command as a player");
					}
				}
			}
			if(args.length == 2) {
				if(args[0].equalsIgnoreCase("create")) {
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(p.hasPermission("ap.create")) {
							create(p, args[1]);
						} else {
							msg(p);
						}
					} else {
						System.out.println("You can only perform this command as a player");
					}
				}
				if(args[0].equalsIgnoreCase("remove")) {
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(p.hasPermission("ap.remove")) {
							remove(p, args[1]);
						} else {
							msg(p);
						}
					} else {
						System.out.println("You can only perform this command as a player");
					}
				}
				if(args[0].equalsIgnoreCase("tp")) {
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(p.hasPermission("ap.teleport")) {
							tp(p, args[1]);
						} else {
							msg(p);
						}
					} else {
						System.out.println("You can only perform this command as a player");
					}
				}
				if(args[0].equalsIgnoreCase("pilot")) {
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(p.hasPermission("ap.pilot")) {
							// A player who is already flying cannot start a second flight until
							// the "pilot" tag is removed by exiting, arriving or the cart
							// breaking.
							if(!p.hasMetadata("pilot")) {
								if(p.isInsideVehicle()) {
									// Only a minecart counts as an airplane, and a player riding
									// any other vehicle gets no reply at all.
									if(p.getVehicle() instanceof Minecart) {
										Minecart m = (Minecart) p.getVehicle();
										if(!p.hasMetadata("pilot")) {
											p.setMetadata("pilot", new FixedMetadataValue(plugin,true));
										}
										if(!m.hasMetadata("airplane")) {
											m.setMetadata("airplane", new FixedMetadataValue(plugin,true));
										}
										// The airport name is not checked here. An unknown name
										// reads as a null world and 0 coordinates, and writing
										// null for ".to.world" leaves that key unset, so
										// APListener.checkVelocity later reports a lost target and
										// lands the player.
										FileConfiguration cfg = plugin.airports;
										String n = args[1];
										String w = cfg.getString(n+".world");
										double x = cfg.getDouble(n+".x");
										double y = cfg.getDouble(n+".y");
										double z = cfg.getDouble(n+".z");
										plugin.airportsh.saveConfig();
										FileConfiguration config = plugin.players;
										// Keys are player names, so each player holds at most one
										// recorded flight and a new one overwrites the old values.
										config.set(p.getName()+".from.world", p.getLocation().getWorld().getName());
										config.set(p.getName()+".from.x", p.getLocation().getX());
										config.set(p.getName()+".from.y", p.getLocation().getY());
										config.set(p.getName()+".from.z", p.getLocation().getZ());
										config.set(p.getName()+".to.name", args[1]);
										config.set(p.getName()+".to.world", w);
										config.set(p.getName()+".to.x", x);
										config.set(p.getName()+".to.y", y);
										config.set(p.getName()+".to.z", z);
										plugin.playersh.saveConfig();
										// The upward kick of 0.5 starts the climb. After that,
										// APListener.onVehicleMove keeps raising the cart at
										// "start speed" until it reaches "travel height".
										Vector v = m.getVelocity();
										v.setY(0.5);
										m.setVelocity(v);
										String ms = plugin.msg.getString("pilot.start");
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', ms));
									}
								} else {
									String m = plugin.msg.getString("pilot.no airplane");
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
								}
							} else {
								String m = plugin.msg.getString("pilot.already a pilot");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
							}
						} else {
							msg(p);
						}
					} else {
						System.out.println("You can only perform this command as a player");
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Names are printed in list order, and entries that are not strings are skipped.
	 */
	private void list(Player p) {
		p.sendMessage(ChatColor.GRAY+"+-----"+ChatColor.GOLD+"Airports"+ChatColor.GRAY+"-----+");
		FileConfiguration cfg = plugin.airports;
		// Only the placeholder entry "example" added by Airplanes.loadConfig is hidden.
		Iterator<?> it = cfg.getList("airports").iterator();
		while(it.hasNext()) {
			Object o = it.next();
			if(o instanceof String) {
				String s = (String) o;
				if(!s.equals("example")) {
					p.sendMessage("- "+s);
				}
			}
		}
	}
	
	/**
	 * Builds the target Location from the stored keys and teleports the player. Either way, the
	 * reply has {name} replaced by the given name.
	 */
	private void tp(Player p, String s) {
		// Only ".world" is checked, and that its world is loaded. Missing coordinates read as 0.
		if(plugin.airports.isSet(s+".world") && plugin.getServer().getWorld(plugin.airports.getString(s+".world")) != null) {
			World w = plugin.getServer().getWorld(plugin.airports.getString(s+".world"));
			double x = plugin.airports.getDouble(s+".x");
			double y = plugin.airports.getDouble(s+".y");
			double z = plugin.airports.getDouble(s+".z");
			Location loc = new Location(w,x,y,z);
			p.teleport(loc);
			String m = plugin.msg.getString("commands.teleported");
			m = m.replace("{name}", s);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
		} else {
			String m = plugin.msg.getString("commands.cant find airport");
			m = m.replace("{name}", s);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
		}
	}
	
	/**
	 * Clears the airport's whole section, replies, drops the name from the "airports" list if
	 * present, then saves. A name without a ".world" key is reported as not found, even if other
	 * keys exist under it.
	 */
	private void remove(Player p, String s) {
		FileConfiguration config = plugin.airports;
		if(config.isSet(s + ".world")) {
			config.set(s, null);
			config.set(s+".world", null);
			config.set(s+".x", null);
			config.set(s+".y", null);
			config.set(s+".z", null);
			String m = plugin.msg.getString("commands.removed");
			m = m.replace("{name}", s);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
			List<String> l = (List<String>) config.getList("airports");
			if(l.contains(s)) {
				l.remove(s);
			}
			plugin.airportsh.saveConfig();
		} else {
			String m = plugin.msg.getString("commands.cant find airport");
			m = m.replace("{name}", s);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
		}
	}
	
	/**
	 * Creating with an existing name overwrites that airport's position with the player's current
	 * one. The contains check keeps the name from appearing twice in the "airports" list, and the
	 * name itself is not validated.
	 */
	private void create(Player p, String s) {
		FileConfiguration config = plugin.airports;
		config.set(s+".world", p.getWorld().getName());
		config.set(s+".x", p.getLocation().getX());
		config.set(s+".y", p.getLocation().getY());
		config.set(s+".z", p.getLocation().getZ());
		String m = plugin.msg.getString("commands.created");
		m = m.replace("{name}", s);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
		List<String> l = (List<String>) config.getList("airports");
		if(!l.contains(s)) {
			l.add(s);
		}
		plugin.airportsh.saveConfig();
	}
	
	/**
	 * Shared reply for every failed permission check, taken from "commands.permission" with &
	 * colour codes translated.
	 */
	private void msg(Player p) {
		String m = plugin.msg.getString("commands.permission");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
	}
	
	/**
	 * Players need ap.help to see the text, while the console always gets a plain copy without
	 * colours.
	 */
	private void help(CommandSender sender) {
		if(isPlayer(sender)) {
			Player p = (Player)sender;
			if(p.hasPermission("ap.help")) {
				p.sendMessage(ChatColor.GRAY+"+-----"+ChatColor.GOLD+"Airplanes"+ChatColor.GRAY+"-----+");
				p.sendMessage(ChatColor.GOLD+"/ap "+ChatColor.GRAY+"- Shows a list of all commands");
				p.sendMessage(ChatColor.GOLD+"/ap help "+ChatColor.GRAY+"- Shows a list of all commands");
				p.sendMessage(ChatColor.GOLD+"/ap create "+ChatColor.GRAY+"- To create an airport");
				p.sendMessage(ChatColor.GOLD+"/ap remove "+ChatColor.GRAY+"- To remove an airport");
				p.sendMessage(ChatColor.GOLD+"/ap tp "+ChatColor.GRAY+"- To teleport to an airport");
				p.sendMessage(ChatColor.GOLD+"/ap pilot "+ChatColor.GRAY+"- To pilot an airplane");
				p.sendMessage(ChatColor.GOLD+"/ap list "+ChatColor.GRAY+"- Shows a list of all airports");
			} else {
				msg(p);
			}
		} else {
			System.out.println("+-----Airplanes-----+");
			System.out.println("/ap - Shows a list of all commands");
			System.out.println("/ap help - Shows a list of all commands");
			System.out.println("/ap create - To create an airport");
			System.out.println("/ap remove - To remove an airport");
			System.out.println("/ap tp - To teleport to an airport");
			System.out.println("/ap pilot - To pilot an airplane");
			System.out.println("/ap list - Shows a list of all airports");
		}
	}
	
	private boolean isPlayer(CommandSender s) {
		return s instanceof Player;
	}
}
