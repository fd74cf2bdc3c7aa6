// Stand-in for the game server's API, see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	/** An absent file reads as empty. */
	public static YamlConfiguration loadConfiguration(File file) {
		try(Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(r);
		} catch(IOException e) {
			return new YamlConfiguration();
		}
	}
	
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		// Malformed YAML throws here, where Bukkit logs the error and returns an empty
		// configuration.
		Map<String, Object> m = new Yaml().load(reader);
		if(m != null) {
			c.root.putAll(m);
		}
		return c;
	}
	
	@Override
	protected String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(o).dump(root);
	}
}
