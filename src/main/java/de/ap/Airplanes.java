/*
 * Bukkit entry point that loads the main config and three YAML files and keeps them in public
 * fields for the command executor and the listener, then registers both. Loading comes first
 * because both read those fields.
 */
package de.ap;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Airplanes extends JavaPlugin {
	
	/**
	 * Parsed contents that APExecutor and APListener read and change directly. The APConfig fields
	 * below are the matching handles used to save them.
	 */
	public FileConfiguration msg;
	public FileConfiguration airports;
	public FileConfiguration players;
	public APConfig msgh;
	public APConfig airportsh;
	public APConfig playersh;
	
	@Override
	public void onEnable() {
		loadConfig();
		System.out.println(this.getDescription().getName() + " v"+this.getDescription().getVersion() + " enabled!");
		registerEvents();
		registerCommands();
	}
	
	@Override
	public void onDisable() {
		System.out.println(this.getDescription().getName() + " v"+this.getDescription().getVersion() + " disabled!");
	}
	
	public void registerEvents() {
		new APListener(this);
	}
	
	public void registerCommands() {
		APExecutor exe = new APExecutor(this);
		getCommand("ap").setExecutor(exe);
	}
	
	public void loadConfig() {
		FileConfiguration c = getConfig();
		c.options().copyDefaults(true);
		saveConfig();
		
		APConfig msg = new APConfig(this, "messages.yml");
		FileConfiguration m = msg.getConfig();
		m.options().copyDefaults(true);
		msg.saveConfig();
		
		APConfig players = new APConfig(this, "players.yml");
		FileConfiguration p = players.getConfig();
		p.options().copyDefaults(true);
		players.saveConfig();
		
		APConfig airports = new APConfig(this, "airports.yml");
		FileConfiguration a = airports.getConfig();
		a.options().copyDefaults(true);
		airports.saveConfig();
		
		this.msg = m;
		this.airports = a;
		this.players = p;
		this.airportsh = airports;
		this.playersh = players;
		this.msgh = msg;
		
		// When "airports" is absent or not a list, a list holding only "example" is added as a
		// default, so getList returns a list for listing and creating. The listing hides that
		// entry.
		if(!a.isSet("airports")) {
			List<String> l = new ArrayList<String>();
			l.add("example");
			a.addDefault("airports", l);
		} else if(!a.isList("airports")) {
			List<String> l = new ArrayList<String>();
			l.add("example");
			a.addDefault("airports", l);
		}
	}
}
