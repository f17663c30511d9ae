// JDA 4 stand-in. A channel as a bot sees it.
package net.dv8tion.jda.api.entities;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.requests.RestAction;

public record TextChannel(String id, String botId) {
    public RestAction sendMessage(String text) { return () -> JDA.post(id, botId, text); }
}
