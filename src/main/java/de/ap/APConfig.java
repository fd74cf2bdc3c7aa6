package de.ap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder, with defaults from the jar's file of the same name
 * where the jar has one.
 */
public class APConfig {
	
	private Airplanes plugin;
	private File file;
	private FileConfiguration config;
	
	public APConfig(Airplanes ap, String name) {
		plugin = ap;
		file = new File(plugin.getDataFolder(), name);
	}
	
	public FileConfiguration getConfig() {
		if(config == null) {
			config = YamlConfiguration.loadConfiguration(file);
			InputStream in = plugin.getResource(file.getName());
			if(in != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
			}
		}
		return config;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
