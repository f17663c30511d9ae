package dsync.dsync;

import net.dv8tion.jda.api.JDA;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Executor for DSync-Hard-Reset: stops the bot, then rebuilds it from the current config after a
 * delay.
 */
public class HardReset implements CommandExecutor {

    JDA jda;
    DSync pl;
    HardReset(DSync pl, JDA jda){
        this.jda = jda;
        this.pl = pl;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and players get the same messages; only the sender's type differs.
        if(sender!=Bukkit.getConsoleSender()){
            CommandSender player = sender;

            player.sendMessage("------------------------------------");
            player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Reseting discord BOT...");
            jda.shutdown();
            start(player);
            return true;

        }else{
            CommandSender player = sender;

            player.sendMessage("------------------------------------");
            player.sendMessage(ChatColor.DARK_GREEN + "[DSync]" + ChatColor.GREEN + " Reseting discord BOT...");
            jda.shutdown();
            start(player);
            return true;


        }

    }

    /**
     * Runs on the main thread 60 ticks later (3 seconds at 20 ticks per second), so the new login
     * starts well after the shutdown. DSync.jda is the bot of the latest start, so a second reset
     * within the delay shuts down the bot that the first one built.
     */
    public void start(CommandSender sender){
        new BukkitRunnable() {
            @Override
            public void run() {
                DSync.jda.shutdown();
                DSync.start();
                sender.sendMessage("------------------------------------");
            }
        }.runTaskLater(pl, 60L);
    }
}
