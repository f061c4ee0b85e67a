package com.drabenex.magichub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Console;

/**
 * Plays the server through the host console, as a user types it. The plug-in's singletons live
 * once per JVM, so each test class boots it once (surefire forks a JVM per class) and its tests
 * use players of their own.
 */
class Play {

    static Console console;
    static File folder;

    /** Runs the lines before the plug-in is enabled, then enables it; returns all it printed. */
    static String boot(String... before) throws Exception {
        // A new temp folder for each boot; restart reuses it, so the written files outlive a stop.
        folder = Files.createTempDirectory("magichub").toFile();
        return restart(before);
    }

    /** A new server on the same folder, as after a stop. */
    static String restart(String... before) throws Exception {
        // With a null stream, output is only collected in seen and not echoed.
        console = new Console(folder, null);
        // These lines run before the plug-in is enabled, e.g. a join, so enabling finds that
        // player already online.
        run(before);
        console.start();
        return printed(0);
    }

    /** Runs the lines and returns what they printed, colour codes stripped, one line each. */
    static String run(String... lines) {
        // Only lines printed from here on are returned, not those of earlier runs.
        int from = console.server.seen.size();
        for (String line : lines) console.run(line);
        return printed(from);
    }

    private static String printed(int from) {
        StringBuilder out = new StringBuilder();
        List<String> seen = console.server.seen;
        // Colour codes are stripped so assertions can match plain text.
        for (String line : seen.subList(from, seen.size())) out.append(ChatColor.stripColor(line)).append('\n');
        return out.toString();
    }

    static String file(String name) throws Exception {
        // The plug-in's files are read from its own MagicHub folder under the plug-ins folder.
        return new String(Files.readAllBytes(new File(folder, "MagicHub/" + name).toPath()), "UTF-8");
    }

    static void write(String name, String text) throws Exception {
        Files.write(new File(folder, "MagicHub/" + name).toPath(), text.getBytes("UTF-8"));
    }

    static void saw(String out, String... texts) {
        // Only containment is checked, so order and other lines in between do not matter.
        for (String text : texts) assertTrue("no '" + text + "' in:\n" + out, out.contains(text));
    }

    static void notSaw(String out, String... texts) {
        for (String text : texts) assertFalse("'" + text + "' in:\n" + out, out.contains(text));
    }
}
