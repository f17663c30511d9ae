/*
 * Runs the DSync plug-in end to end in the stub Bukkit server and in-memory Discord, then checks
 * the printed output and config.yml. configure seeds the file, and run hands a script to
 * Server.run as its console while capturing stdout and stderr together.
 */
package dsync.dsync;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Types console lines into the stand-in server; a Runnable runs before the next line. */
class DSyncTest {
    /**
     * Token and both ids are set; channel 100 is the relayed one, so posts to other channels test
     * filtering.
     */
    static final String SET = "Bot Token: NDI.a.b\nId Chat: 100\nId User Bot: 42\n";
    @TempDir
    Path dir;

    /**
     * Server.run names the data folder after the name in plugin.yml, so this path holds only while
     * that name is DSync.
     */
    Path file() {
        return dir.resolve("plugins/DSync/config.yml");
    }

    void configure(String yaml) {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), yaml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String run(Object... steps) throws Exception {
        Iterator<Object> next = List.of(steps).iterator();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out, stderr = System.err, capture = new PrintStream(out, true, UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        // Server.run asks for the next line only after the previous one has finished on the main
        // thread, but tasks queued with runTaskLater may still be pending.
        new Server().run(dir.toFile(), new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext()) {
                    Object step = next.next();
                    if (step instanceof String line) return line;
                    ((Runnable) step).run();
                }
                // Null ends the loop as stop would, so onDisable runs and the bot shuts down at
                // the end of every script.
                return null;
            }
        });
        System.setOut(stdout);
        System.setErr(stderr);
        return out.toString(UTF_8);
    }

    @Test
    void enableFillsDefaultsKeepsValuesAndReportsEachUnsetOne() throws Exception {
        String out = run();
        assertTrue(out.contains("*DSync*    Initialized v1.2") && out.contains("Token del bot Incorrecto"));
        assertEquals("Bot Token: '0'\nId Chat: '0'\nId User Bot: '0'\nPrefix: '[DS]'\nPrefix Color: GREEN\nPlayer Color: WHITE\n", Files.readString(file()));

        // Only the token is set, so both ids stay '0' and each is reported.
        configure("Bot Token: NDI.a.b\n");
        out = run();
        assertTrue(Files.readString(file()).startsWith("Bot Token: NDI.a.b\nId Chat: '0'\n"));
        assertFalse(out.contains("Token del bot Incorrecto"));
        assertTrue(out.contains("Id del chat Incorrecto") && out.contains("Id del bot Incorrecto"));
    }

    @Test
    void botRelaysBothWaysUntilStop() throws Exception {
        configure(SET + "Prefix Color: gold\nPlayer Color: aqua\n");
        // Only channel 100 matches Id Chat, so the post to 200 must be dropped.
        String out = run("discord 100 Alex hello", "discord 200 Alex elsewhere", "chat Steve hi");
        assertTrue(out.contains("|DevAuthor|----------------\n[JDA] Logged in as Bot42\n"));
        // Lowercase colour names resolve: GOLD's ordinal 6 gives §6 and AQUA's 11 gives §b.
        assertTrue(out.contains("§6[DS] §bAlex: §fhello"));
        // JDA.post also hands the bot its own relay of Steve's chat, which must not be echoed back
        // into Minecraft.
        assertFalse(out.contains("§felsewhere") || out.contains("§fSteve: hi"));
        assertTrue(out.contains("[Discord #100] Bot42: Steve: hi\n<Steve> hi\n"));
        assertTrue(out.endsWith("[JDA] Bot42 shut down\n"));
    }

    @Test
    void refusedTokenRegistersNoListenerOrCommand() throws Exception {
        // The builder rejects this token, so login throws and no listener or command executor may
        // be registered.
        configure(SET.replace("NDI", "bad"));
        String out = run("chat Steve hi", "DSync-Reload");
        // With no executor set, Command.execute answers the reload with the usage line only.
        assertTrue(out.contains("javax.security.auth.login.LoginException") && out.endsWith("<Steve> hi\n/DSync-Reload\n"));
    }

    @Test
    void reloadKeepsBotDownAndHardResetStartsItFromReloadedFile() throws Exception {
        configure(SET);
        // The console reload stops the bot; the slashed, lowercase reload works because runCommand
        // strips the slash and command lookup ignores case; the pause gives the bot time to log
        // back in before Alex posts.
        String out = run("DSync-Reload", "chat Steve hi",
                (Runnable) () -> configure(SET + "Prefix: '[New]'\nPrefix Color: GREEN\nPlayer Color: WHITE\n"), "/dsync-reload",
                "as Steve DSync-Hard-Reset", "DSync-Hard-Reset", (Runnable) () -> LockSupport.parkNanos(3_500_000_000L), "discord 100 Alex hello",
                "DSync-Hard-Reset", (Runnable) () -> file().toFile().delete(), "as Steve DSync-Reload");
        assertTrue(out.contains("Bot42 shut down\n-----") && out.contains("\n§2[DSync]§a Configuracion recargada"));
        assertFalse(out.contains("Bot42: Steve: hi"));
        assertTrue(out.contains("(to Steve) §2[DSync]§a Reseting discord BOT...\n---") && out.contains("[JDA] Logged in as Bot42\n(to Steve) ---"));
        // Appearing exactly once shows that only one relaying listener remains after the hard
        // resets.
        String hello = "§a[New] §fAlex: §fhello";
        assertTrue(out.indexOf(hello) >= 0 && out.indexOf(hello) == out.lastIndexOf(hello) && out.contains("\n§2[DSync]§a Reseting discord BOT...\n[JDA] Bot42 shut down"));
        assertTrue(out.contains("(to Steve) §2[DSync]§a El archivo de configuracio no existe"));
    }
}
