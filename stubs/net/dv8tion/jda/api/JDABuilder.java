// JDA 4 stand-in.
package net.dv8tion.jda.api;

import java.util.Base64;

import javax.security.auth.login.LoginException;

public class JDABuilder {
    private String token;

    public JDABuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /** Logs in when the token's first part is the base64 of the bot's numeric id, as Discord bot tokens are. */
    public JDA build() throws LoginException {
        String botId;
        try {
            botId = new String(Base64.getDecoder().decode(token.split("\\.")[0]));
        } catch (IllegalArgumentException e) {
            botId = "";
        }
        if (!botId.matches("\\d+")) throw new LoginException("The provided token is invalid");
        return new JDA(botId);
    }
}
