/*
 * Relays Discord messages into Minecraft chat: JDA calls onMessageReceived for each message the
 * bot sees, and a message in the configured channel whose author name differs from the bot user's
 * name is broadcast to every player with the configured prefix and colors. The bot and channel ids
 * come from DSync's static fields on each call, so values set by a later DSync.start apply here.
 */
package dsync.dsync;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.TextChannel;
import net.dv8tion.jda.api.events.message.MessageReceivedEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class BotListener extends ListenerAdapter {

    DSync plugin;
    JDA jda;
    TextChannel channel;

    BotListener(DSync pl, JDA jd){
        this.plugin = pl;
        this.jda =jd;
    }
    @Override
       public void onMessageReceived(MessageReceivedEvent event) {
        // skip messages sent by the bot itself
        if (!event.getAuthor().getName().equals(jda.getUserById(DSync.idUserBot).getName())) {
            // Looked up again on every message, from the current DSync.idChat value.
            channel = jda.getTextChannelById(DSync.idChat);
            TextChannel ch = event.getTextChannel();
            if (ch.equals(channel)) {
                Message msg = event.getMessage();

                // ChatColor.valueOf needs an enum constant name, so "green" becomes GREEN, and a
                // name that is no constant throws IllegalArgumentException.
                Bukkit.broadcastMessage(ChatColor.valueOf(DSync.prefixcolor.toUpperCase()) + DSync.prefix + " " + ChatColor.valueOf(DSync.playercolor.toUpperCase()) + event.getAuthor().getName() + ": " + ChatColor.WHITE + msg.getContentRaw());
            }
        }
       }

}
