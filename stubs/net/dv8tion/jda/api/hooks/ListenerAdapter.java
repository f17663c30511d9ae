// JDA 4 stand-in.
package net.dv8tion.jda.api.hooks;

import net.dv8tion.jda.api.events.message.MessageReceivedEvent;

/**
 * Only message events are covered; JDA's adapter has a method for each event type.
 */
public abstract class ListenerAdapter {
    public void onMessageReceived(MessageReceivedEvent event) {}
}
