package dsync.dsync;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Forwards every player chat line to the configured Discord channel as "name: message".
 */
public class Listeners implements Listener {
    DSync plugin;
    JDA jda;
    TextChannel channel;

    Listeners(DSync pl, JDA jd){
        this.plugin = pl;
        this.jda = jd;
    }

    @EventHandler
    public void OnChatEvent(AsyncPlayerChatEvent event){
        channel = jda.getTextChannelById(DSync.idChat);
        Player player = event.getPlayer();
        String mes = event.getMessage();
        String message = player.getName() + ": " + mes;
        // Any exception, such as a null channel when the id is not found or the bot is down, is
        // printed and player chat goes on.
        try {
            sendMessage(channel, message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static void sendMessage(TextChannel ch, String msg) {
        ch.sendMessage(msg).queue();
    }





}
