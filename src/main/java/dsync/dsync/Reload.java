/*
 * Handles the reload command: it shuts down the current bot at once, then, if the config file
 * exists, rereads it with CustomConfig.reload and reports each step to the sender. Console and
 * player senders get the same messages. The bot shut down is the one passed when start()
 * registered this executor. New values reach DSync's static fields only on a later DSync.start,
 * for example through HardReset.
 */
package dsync.dsync;

import net.dv8tion.jda.api.JDA;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor {
    JDA jda;
    Reload( JDA jd ){
        this.jda = jd;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Runs before any check, so the bot stops for either sender, even when the config file is
        // missing.
        jda.shutdownNow();
        if(sender!=Bukkit.getConsoleSender()){
            CommandSender player = sender;
            // Without the file there is nothing to reload; a server /reload re-enables the plugin,
            // and onEnable writes the file.
            if (!CustomConfig.file.exists()){
                player.sendMessage("------------------------------------");
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " El archivo de configuracio no existe, haga /reload para crearlo");
            }else{
                player.sendMessage("------------------------------------");
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Recargando configuracion");
                CustomConfig.reload();
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Configuracion recargada");
            }

            player.sendMessage("------------------------------------");
            // Returning true keeps Bukkit from showing the command's usage message.
            return true;

        }else{
            CommandSender player = sender;
            if (!CustomConfig.file.exists()){
                player.sendMessage("------------------------------------");
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " El archivo de configuracio no existe, haga /reload para crearlo");
            }else{
                player.sendMessage("------------------------------------");
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Recargando configuracion");
                CustomConfig.reload();
                player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Configuracion recargada");
            }
            player.sendMessage("------------------------------------");
            return true;

        }

    }
}
