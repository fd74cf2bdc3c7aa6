// Stand-in for the game server's API, see README.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, List<Method>> handlers = new LinkedHashMap<Listener, List<Method>>();
	
	/** Finds the listener's @EventHandler methods. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		List<Method> methods = new ArrayList<Method>();
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				methods.add(m);
			}
		}
		handlers.put(listener, methods);
	}
	
	/** Calls each handler whose parameter type accepts the event. */
	public void callEvent(Event event) {
		for(Map.Entry<Listener, List<Method>> h : handlers.entrySet()) {
			for(Method m : h.getValue()) {
				// Priority is ignored and handlers run in registration order, where Bukkit orders
				// them by priority.
				if(m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(h.getKey(), event);
					} catch(ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
