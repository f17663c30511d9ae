// Bukkit API stand-in. What a player is sent is printed after the player's name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String getName) implements CommandSender {
    @Override
    public void sendMessage(String message) { System.out.println("(to " + getName + ") " + message); }
}
