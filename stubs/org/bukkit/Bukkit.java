// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    private static final CommandSender console = message -> System.out.println(message);

    public static CommandSender getConsoleSender() { return console; }

    /**
     * Prints only to the console and returns nothing; Bukkit also sends the message to online
     * players and returns the recipient count.
     */
    public static void broadcastMessage(String message) { console.sendMessage(message); }
}
