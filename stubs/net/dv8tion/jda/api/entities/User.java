// JDA 4 stand-in.
package net.dv8tion.jda.api.entities;

public record User(String getName) {
}
