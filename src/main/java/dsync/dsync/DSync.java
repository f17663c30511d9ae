/*
 * Plugin entry point that copies settings from CustomConfig into static fields and builds the JDA
 * bot that bridges chat. start() wires BotListener for Discord to game, Listeners for game to
 * Discord, and the Reload and HardReset commands, each given the new bot. The other classes read
 * these statics directly, so onEnable sets pl before start() uses it to register events and
 * commands. HardReset calls start() again to rebuild the bot from the current config.
 */
package dsync.dsync;

import javax.security.auth.login.LoginException;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public final class DSync extends JavaPlugin {
    /**
     * The bot of the latest successful build, null until one succeeds.
     */
    static JDA jda;
    /**
     * "0" means unset; start() builds the bot only when none of token, idChat and idUserBot
     * is still "0".
     */
    static String token = "0";
    static String idChat = "0";
    static String idUserBot = "0";
    static String prefix;
    static DSync pl;
    /**
     * ChatColor enum names read by BotListener, replaced from the config in onEnable and start.
     */
    static String prefixcolor ="GREEN";
    static String playercolor="WHITE";

    @Override
    public void onEnable() {
        pl=this;
        Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "------------------------------------------");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "         *DSync*    Initialized v1.2      ");
        Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "----------------|DevAuthor|----------------");


        CustomConfig.setup();
        this.getConfig().options().copyDefaults();
        CustomConfig.setup();

        // With copyDefaults(true) below, keys missing from the file take these values and are
        // written out by CustomConfig.save.
        CustomConfig.get().addDefault("Bot Token", "0");
        CustomConfig.get().addDefault("Id Chat","0");
        CustomConfig.get().addDefault("Id User Bot", "0");
        CustomConfig.get().addDefault("Prefix", "[DS]");
        CustomConfig.get().addDefault("Prefix Color", "GREEN");
        CustomConfig.get().addDefault("Player Color", "WHITE");
        CustomConfig.get().options().copyDefaults(true);

        saveDefaultConfig();
        CustomConfig.save();

        prefix = CustomConfig.get().getString("Prefix");
        prefixcolor = CustomConfig.get().getString("Prefix Color");
        playercolor = CustomConfig.get().getString("Player Color");
        start();
    }

    public static void start(){

        token = CustomConfig.get().getString("Bot Token");
        idChat =  CustomConfig.get().getString("Id Chat");
        idUserBot =  CustomConfig.get().getString("Id User Bot");
        prefix = CustomConfig.get().getString("Prefix");
        prefixcolor = CustomConfig.get().getString("Prefix Color");
        playercolor = CustomConfig.get().getString("Player Color");
        // With the default config the token is "0", so the else branch runs and no bot, listener
        // or command is set up.
        if (!token.equals("0") && !idChat.equals("0") && !idUserBot.equals("0")){
            JDABuilder builder = new JDABuilder();
            builder.setToken(token);
            try {
                // If LoginException is thrown, the stack trace is printed and nothing is registered.
                jda = builder.build();
                // Only Discord-side events reach BotListener; the Bukkit side is registered below.
                jda.addEventListener(new BotListener(pl, jda));
            }
            catch (LoginException e){
                e.printStackTrace();
                return;
            }
            // Drops the listener of the previous start, which holds its shut-down bot.
            HandlerList.unregisterAll(pl);
            // The new Listeners holds this start's bot, so game chat goes out through it.
            pl.getServer().getPluginManager().registerEvents(new Listeners(pl, jda), pl);
            // The executors are replaced on each start so both commands act on the newly built
            // bot.
            pl.getCommand("DSync-Reload").setExecutor(new Reload(jda));
            pl.getCommand("DSync-Hard-Reset").setExecutor(new HardReset(pl, jda));
        }else{
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "------------------------------------");
            // Each unset value gets its own line, so with all three at "0" three error lines
            // appear between the two bars.
            if (token.equals("0")) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "DSync" + ChatColor.DARK_GREEN + "] " + ChatColor.RED + "Error, Token del bot Incorrecto");
            }
            if (idChat.equals("0")) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "DSync" + ChatColor.DARK_GREEN + "] " + ChatColor.RED + "Error, Id del chat Incorrecto");
            }
            if (idUserBot.equals("0")){
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "DSync" + ChatColor.DARK_GREEN + "] " + ChatColor.RED + "Error, Id del bot Incorrecto");
            }
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "------------------------------------");
        }
    }

    @Override
    public void onDisable() {
        // the bot is never built when the config still holds the default ids
        if (jda != null) {
            jda.shutdownNow();
            jda.shutdown();
        }
    }

}
