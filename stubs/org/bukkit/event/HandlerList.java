// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
    /**
     * Takes only a JavaPlugin here, whereas Bukkit's version accepts any Plugin.
     */
    public static void unregisterAll(JavaPlugin plugin) { plugin.getServer().getPluginManager().unregisterAll(plugin); }
}
