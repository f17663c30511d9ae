// Bukkit API stand-in. It calls the @EventHandler methods for the events fired.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

    public void unregisterAll(JavaPlugin plugin) { listeners.values().removeIf(plugin::equals); }

    public void callEvent(Object event) {
        for (Listener listener : listeners.keySet()) {
            // Only public handler methods are found and priority is ignored; Bukkit also calls
            // non-public ones, in priority order.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        (e.getCause() == null ? e : e.getCause()).printStackTrace();
                    }
                }
            }
        }
    }
}
