// JDA 4 stand-in.
package net.dv8tion.jda.api.requests;

public interface RestAction {
    void queue();
}
