/*
 * Boots the plug-in once with Olga joined beforehand, then checks the files the start writes, XP
 * kept across quit, the save timer, stop and restart, and the broadcaster. All tests share the
 * booted server and its folder; the XP test restarts on that folder, so any test that runs after
 * it uses the new server.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Play.boot;
import static com.drabenex.magichub.Play.file;
import static com.drabenex.magichub.Play.notSaw;
import static com.drabenex.magichub.Play.restart;
import static com.drabenex.magichub.Play.run;
import static com.drabenex.magichub.Play.saw;
import static com.drabenex.magichub.Play.write;
import static org.junit.Assert.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start and stop, the broadcaster, XP kept in players.yml. */
public class StartStopTest {

    /**
     * Both are kept from start, when Olga is the one player online as the plug-in enables.
     */
    static String started, olgasInventory;

    @BeforeClass
    public static void start() throws Exception {
        started = boot("join Olga");
        olgasInventory = run("inv Olga");
    }

    @Test
    public void startWritesEveryFileWithDefaultsAndSetsUpPlayersOnline() throws Exception {
        for (String name : new String[] {"config", "messages", "joinmessage", "scoreboard", "broadcaster", "serverselector", "xpstore", "spawn", "players"}) {
            // file throws when the file is missing, so this loop checks that each one exists.
            file(name + ".yml");
        }
        saw(file("config.yml"), "enabled_world: world", "hub_spawn_command_enabled: true", "launchpad_block: STONE_PLATE");
        saw(file("messages.yml"), "no_permission: You do not have permission!");
        saw(file("xpstore.yml"), "Hello_MSG:", "- msg *player* &bTest message!");
        saw(file("serverselector.yml"), "bungeeserver: none");
        saw(started, "MagicHub 1.0 enabled", "Olga: walk speed 0.4", "Olga: sidebar ServerName", "Olga:   9 >>> Olga");
        saw(olgasInventory, "Olga:   0: WATCH", "Olga:   3: COMPASS", "Olga:   8: SKULL_ITEM");
    }

    @Test
    public void xpIsSavedByTheTimerAndAtStopThenLoadedAtJoinAndStopGivesInventoriesBack() throws Exception {
        run("join Xena", "/magichub setxp Xena 15.5", "quit Xena");
        // 6000 ticks lets the save timer run, after which players.yml holds 15.5.
        saw(run("join Xena", "tick 6000"), "Xena:   6 >>> 15.5");
        saw(file("players.yml"), "Xena: 15.5");
        // The Player is fetched now, before the restart puts a new server in Bukkit.
        Player xena = Bukkit.getServer().getPlayer("Xena");
        run("/magichub addxp Xena 1", "stop");
        saw(file("players.yml"), "Xena: 16.5");
        // Stop leaves slot 0, where the watch was, empty.
        assertNull(xena.getInventory().getItem(0));
        saw(restart("join Xena"), "Xena:   6 >>> 16.5");
    }

    @Test
    public void broadcasterSendsTheNextMessageToEveryoneEachInterval() throws Exception {
        run("join Bea", "join Cid");
        // An interval of 60 is 1200 ticks at 20 ticks a second, so each tick call below sends one
        // message.
        write("broadcaster.yml", "enabled: true\ninterval: 60\nmessages:\n- '&aOne'\n- '&bTwo'\n");
        run("/magichub reload");
        String first = run("tick 1200"), second = run("tick 1200");
        // Either message may come first, so the order is read from the first round.
        String one = first.contains("Bea: One") ? "One" : "Two", two = one.equals("One") ? "Two" : "One";
        saw(first, "Bea: " + one, "Cid: " + one);
        saw(second, "Bea: " + two, "Cid: " + two);

        write("broadcaster.yml", "enabled: false\ninterval: 60\nmessages:\n- '&aOne'\n");
        run("/magichub reload");
        notSaw(run("tick 1200"), "Bea: One");
    }
}
