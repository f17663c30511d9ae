// JDA 4 stand-in.
package net.dv8tion.jda.api.events.message;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.TextChannel;
import net.dv8tion.jda.api.entities.User;

/**
 * Unlike JDA's event, this one carries no JDA, guild or member.
 */
public record MessageReceivedEvent(User getAuthor, TextChannel getTextChannel, Message getMessage) {
}
