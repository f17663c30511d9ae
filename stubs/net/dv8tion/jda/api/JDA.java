// JDA 4 stand-in. Discord, which can't be reached, is played in memory:
// every message posted is printed and delivered to each JDA still logged in.
package net.dv8tion.jda.api;

import java.util.*;

import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.TextChannel;
import net.dv8tion.jda.api.entities.User;
import net.dv8tion.jda.api.events.message.MessageReceivedEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

public class JDA {
    private static final Map<String, User> users = new HashMap<>();
    private static final List<JDA> loggedIn = new ArrayList<>();
    private final String botId;
    private final List<Object> listeners = new ArrayList<>();

    JDA(String botId) {
        this.botId = botId;
        users.put(botId, new User("Bot" + botId));
        loggedIn.add(this);
        System.out.println("[JDA] Logged in as Bot" + botId);
    }

    /** Every id names a text channel; a user new to Discord gets its name as id. */
    public static void post(String channelId, String userId, String text) {
        User author = users.computeIfAbsent(userId, User::new);
        System.out.println("[Discord #" + channelId + "] " + author.getName() + ": " + text);
        for (JDA jda : new ArrayList<>(loggedIn)) {
            MessageReceivedEvent event = new MessageReceivedEvent(author, jda.getTextChannelById(channelId), new Message(text));
            for (Object listener : jda.listeners) {
                try {
                    ((ListenerAdapter) listener).onMessageReceived(event);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public User getUserById(String id) { return users.get(id); }

    public TextChannel getTextChannelById(String id) {
        return loggedIn.contains(this) ? new TextChannel(id, botId) : null;
    }

    public void addEventListener(Object... added) { listeners.addAll(List.of(added)); }

    public void shutdown() {
        if (loggedIn.remove(this)) System.out.println("[JDA] Bot" + botId + " shut down");
    }

    public void shutdownNow() { shutdown(); }
}
