/*
 * Drives the plugin through the Play helper. run takes script lines, with player commands written
 * as "Name /command" and bare commands sent from the console, and returns the output; saw and
 * notSaw check that output for expected lines. boot runs once for the class, so all tests share
 * one server and whatever state the others leave behind. Each test therefore uses its own player
 * names, and the tests that change settings or the hub set them back.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Play.boot;
import static com.drabenex.magichub.Play.file;
import static com.drabenex.magichub.Play.notSaw;
import static com.drabenex.magichub.Play.run;
import static com.drabenex.magichub.Play.saw;
import static com.drabenex.magichub.Play.write;

import org.junit.BeforeClass;
import org.junit.Test;

/** /magichub and its subcommands, /sethub and /hub, on a first start. */
public class CommandsTest {

    @BeforeClass
    public static void start() throws Exception {
        boot();
    }

    @Test
    public void magichubAloneListsTheSubcommandsAndTellsAnUnknownOne() {
        // With no argument the three subcommands are listed in registration order, and an unknown
        // first argument is named back to the sender.
        saw(run("join Amy", "Amy /magichub", "Amy /magichub fly"),
                "Amy: [MagicHub] /magichub setxp <player> <amount> - Set the xp of a player",
                "Amy: [MagicHub] /magichub addxp <player> <amount> - Add xp to a player",
                "Amy: [MagicHub] /magichub reload - Reload the plugin",
                "Amy: [MagicHub] Unknown subcommand: fly");
    }

    @Test
    public void setxpSetsAndAddxpAddsAndBothRefreshTheSidebar() {
        run("join Ann", "op Ann");
        // The second sidebar line is replaced for one check so that filling in *xp* can be seen.
        // The finally block restores the default line for the checks that follow.
        SettingsManager.getInstance().getScoreBoard().set("line2", "Ann has *xp*");
        try {
            saw(run("Ann /magichub setxp Ann 12"), "Ann: [MagicHub] The XP was set!", "Ann:   9 Ann has 12.0", "Ann:   6 >>> 12.0");
        } finally {
            SettingsManager.getInstance().getScoreBoard().set("line2", "&c&l>>> &a&l*player*");
        }
        saw(run("Ann /magichub addxp Ann 3.5"), "Ann: [MagicHub] The XP was added!", "Ann:   6 >>> 15.5");
        // Sent from the console, addexp reaches the same subcommand as addxp, and Ann's sidebar is
        // still refreshed: 15.5 plus 1 gives 16.5.
        saw(run("/magichub addexp Ann 1"), "CONSOLE: [MagicHub] The XP was added!", "Ann:   6 >>> 16.5");
    }

    @Test
    public void xpCommandsRefuseOthersThanOperatorsAndAWrongArgumentCount() {
        run("join Bo");
        saw(run("Bo /magichub setxp Bo 1"), "Bo: [MagicHub] You do not have permission!");
        saw(run("Bo /magichub addxp Bo 1"), "Bo: [MagicHub] You do not have permission!");
        run("op Bo");
        saw(run("Bo /magichub addxp Bo"), "Bo: [MagicHub] Lack of data!");
        // Three arguments are one too many, and the refusal must come before any XP change.
        String out = run("Bo /magichub setxp Bo 1 2");
        saw(out, "Bo: [MagicHub] Lack of data!");
        notSaw(out, "The XP was");
    }

    @Test
    public void reloadReadsTheFilesAnewForOperatorsOnly() throws Exception {
        run("join Rue");
        // The files are rewritten on disk, so the new title and message become visible only
        // through a reload.
        write("scoreboard.yml", file("scoreboard.yml").replace("title: '&c&lServer&r&lName'", "title: '&9Reloaded'"));
        write("messages.yml", file("messages.yml").replace("Reloaded configuration!", "All read again!"));
        // rel is accepted as the subcommand name, and the permission check refuses Rue before
        // anything is read.
        saw(run("Rue /magichub rel"), "Rue: [MagicHub] You do not have permission!");
        saw(run("op Rue", "Rue /magichub reload"), "Rue: sidebar Reloaded", "Rue: [MagicHub] All read again!");
    }

    @Test
    public void sethubStoresThePlaceAndHubTeleportsThere() {
        saw(run("/sethub"), "CONSOLE: [MagicHub] Only players can execute this command!");
        saw(run("/hub"), "CONSOLE: [MagicHub] Only players can execute this command!");
        saw(run("join Hugo", "Hugo /hub"), "Hugo: [MagicHub] Lack of data!");
        // Hugo is moved to world_nether first, so the hub he stores differs from the world he
        // later uses /hub in.
        saw(run("world Hugo world_nether", "Hugo /sethub"), "Hugo: [MagicHub] You do not have permission!");
        saw(run("op Hugo", "Hugo /sethub"), "Hugo: [MagicHub] The hub was set!");
        // The teleport goes to world_nether, where /sethub was used, even though Hugo is in world
        // when he types /hub.
        saw(run("world Hugo world", "Hugo /hub"), "Hugo: [MagicHub] Teleporting you to the hub...", "Hugo: teleported to world_nether 0.5, 32.0, 0.5");
        // Setting the hub back in world restores the spawn that the other test class expects on
        // join.
        run("world Hugo world", "Hugo /sethub");
    }
}
