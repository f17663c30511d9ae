// Minecraft server stand-in (no game runs), started by the README's start command: it enables the plug-in
// that plugin.yml names and runs the console lines on its main thread until "stop" or their end.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import net.dv8tion.jda.api.JDA;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        new Server().run(new File(args.length > 0 ? args[0] : "."), new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public void runTaskLater(Runnable task, long ticks) {
        // A tick is a fixed 50 ms here; Bukkit's scheduler counts real server ticks, which can run
        // slower.
        mainThread.schedule(printingErrors(task), ticks * 50, TimeUnit.MILLISECONDS);
    }

    public void run(File folder, BufferedReader console) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")),
                ((Map<String, ?>) description.get("commands")).keySet());
        onMainThread(plugin::onEnable);
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+", 3);
            if (!words[0].isEmpty()) onMainThread(() -> runLine(words));
        }
        onMainThread(plugin::onDisable);
        mainThread.shutdownNow();
    }

    private void runLine(String[] words) {
        if (words[0].equals("as")) {
            runCommand(new Player(words[1]), words[2]);
        } else if (words[0].equals("chat")) {
            // The event is fired on the main thread here; Bukkit normally fires it off the main
            // thread.
            pluginManager.callEvent(new AsyncPlayerChatEvent(new Player(words[1]), words[2]));
            System.out.println("<" + words[1] + "> " + words[2]);
        } else if (words[0].equals("discord")) {
            String[] rest = words[2].split("\\s+", 2);
            JDA.post(words[1], rest[0], rest[1]);
        } else {
            runCommand(Bukkit.getConsoleSender(), String.join(" ", words));
        }
    }

    private void runCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split("\\s+");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void onMainThread(Runnable task) throws Exception { mainThread.submit(printingErrors(task)).get(); }

    /** As in Bukkit, an exception from the plug-in is printed and the server goes on. */
    private static Runnable printingErrors(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        };
    }
}
