// Stand-in for the game server's API, see README.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** plugin.yml: name, version, main and the commands it declares. */
public class PluginDescriptionFile {
	public final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Object> yml;
	
	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if(declared != null) {
			for(Object name : declared.keySet()) {
				commands.put(name.toString(), new Command(name.toString()));
			}
		}
	}
	
	public String getName() {
		// A missing key gives the string "null" here, while Bukkit rejects such a plugin.yml.
		return String.valueOf(yml.get("name"));
	}
	
	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}
	
	public String getMain() {
		return String.valueOf(yml.get("main"));
	}
}
