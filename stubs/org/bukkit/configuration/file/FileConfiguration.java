// Stand-in for the game server's API, see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values under dotted paths, as nested sections, over optional defaults. */
public abstract class FileConfiguration {
	protected final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private boolean copyDefaults;
	
	public FileConfiguration options() {
		return this;
	}
	
	/** With true, a save also writes the defaults the file lacks. */
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}
	
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}
	
	public void addDefault(String path, Object value) {
		if(defaults == null) {
			defaults = new YamlConfiguration();
		}
		defaults.set(path, value);
	}
	
	public Object get(String path) {
		Object o = root;
		for(String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		// A section comes back as a plain Map here, where Bukkit gives a ConfigurationSection.
		return o == null && defaults != null ? defaults.get(path) : o;
	}
	
	public boolean isSet(String path) {
		// This counts a value from the defaults too. In Bukkit, isSet is false for a path that
		// only the defaults hold, unless copyDefaults is on.
		return get(path) != null;
	}
	
	public boolean isList(String path) {
		return get(path) instanceof List;
	}
	
	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}
	
	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	/** The list this configuration holds, not a copy. */
	public List<?> getList(String path) {
		Object o = get(path);
		return o instanceof List ? (List<?>) o : null;
	}
	
	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1 && section != null; i++) {
			Object o = section.get(keys[i]);
			if(!(o instanceof Map) && value != null) {
				o = new LinkedHashMap<String, Object>();
				section.put(keys[i], o);
			}
			section = o instanceof Map ? (Map<String, Object>) o : null;
		}
		if(section != null && value == null) {
			section.remove(keys[keys.length - 1]);
		} else if(section != null) {
			section.put(keys[keys.length - 1], value);
		}
	}
	
	public void save(File file) throws IOException {
		if(copyDefaults && defaults != null) {
			merge(root, defaults.root);
		}
		file.getParentFile().mkdirs();
		try(Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			w.write(saveToString());
		}
	}
	
	protected abstract String saveToString();
	
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> to, Map<String, Object> from) {
		for(Map.Entry<String, Object> e : from.entrySet()) {
			Object o = to.get(e.getKey());
			if(o == null) {
				o = e.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : e.getValue();
				to.put(e.getKey(), o);
			}
			if(o instanceof Map && e.getValue() instanceof Map) {
				merge((Map<String, Object>) o, (Map<String, Object>) e.getValue());
			}
		}
	}
}
