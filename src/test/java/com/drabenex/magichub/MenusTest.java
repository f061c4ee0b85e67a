/*
 * Plays the menus through the console host: "use" right-clicks the item in a hotbar slot to open a
 * menu, "click" clicks a slot of the menu being viewed, and each check searches the printed lines.
 * The tests share one booted server and its settings, each with a player of its own.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Play.boot;
import static com.drabenex.magichub.Play.notSaw;
import static com.drabenex.magichub.Play.run;
import static com.drabenex.magichub.Play.saw;

import org.junit.BeforeClass;
import org.junit.Test;

/** The player-info menu, the server selector and the XP store. */
public class MenusTest {

    @BeforeClass
    public static void start() throws Exception {
        boot();
        // Clicks are left free, so only the menus themselves cancel them.
        SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", true);
    }

    @Test
    public void playerInfoTellsTheXpOpensTheStoreAndCloses() {
        // Slot 8 holds the skull, which opens Player Info: slot 11 there leads to the store and
        // slot 13 reports the XP.
        saw(run("join Pia", "/magichub setxp Pia 7", "use Pia 8"), "Pia: opens Player Info (27 slots)",
                "Pia:   11: GOLD_INGOT:0 x1 XPStore", "Pia:   13: EXP_BOTTLE:0 x1 Your XP");
        saw(run("click Pia 13"), "Pia: closes Player Info", "Pia: [MagicHub] You currently have 7.0xp!", "InventoryClickEvent cancelled");
        // The menu is reopened first, since the click on 13 closed it.
        saw(run("use Pia 8", "click Pia 11"), "Pia: opens XPStore (27 slots)", "Pia:   4: SIGN:1 x1 Send a message");
        saw(run("use Pia 8", "click Pia 26"), "Pia: closes Player Info");
    }

    @Test
    public void serverSelectorRunsTheEntryAndSendsToItsBungeeServer() {
        // Slot 3 holds the compass; the menu's title is "&5&lTravel" in the settings and prints as
        // Travel once the colour codes are stripped.
        saw(run("join Sam", "use Sam 3"), "Sam: opens Travel (9 slots)", "Sam:   4: GRASS:1 x1 Survival [Click here, to go to, Survival!]");
        // Slot 40 is in her own inventory, below the 9-slot menu.
        notSaw(run("click Sam 40"), "Sam ran:");
        String out = run("use Sam 3", "click Sam 4");
        saw(out, "Sam ran: warp Survival", "Sam ran: say Hello", "Sam: closes Travel", "InventoryClickEvent cancelled");
        notSaw(out, "plug-in message");
        // These are changed in memory with no reload, so the next opening must read them afresh.
        SettingsManager.getInstance().getServerSelector().set("serverselector.itemsinselector.Survival.bungeeserver", "lobby");
        SettingsManager.getInstance().getServerSelector().set("serverselector.title", "&5Servers");
        try {
            saw(run("use Sam 3", "click Sam 4"), "Sam: opens Servers", "Sam ran: say Hello", "Sam: plug-in message on BungeeCord: Connect lobby");
        } finally {
            // They are restored even when a check fails, so the other tests see the default
            // selector.
            SettingsManager.getInstance().getServerSelector().set("serverselector.itemsinselector.Survival.bungeeserver", "none");
            SettingsManager.getInstance().getServerSelector().set("serverselector.title", "&5&lTravel");
        }
    }

    @Test
    public void xpStoreSellsAnEntryForItsPriceOnly() {
        String out = run("join Xia", "use Xia 8", "click Xia 11", "click Xia 4");
        saw(out, "Xia: [MagicHub] You do not have enough xp!");
        notSaw(out, "ran: say Test");
        out = run("/magichub setxp Xia 6", "use Xia 8", "click Xia 11", "click Xia 4");
        // From 6 XP she is left with 1.0, so the entry costs 5; *player* in its console command
        // becomes her name.
        saw(out, "Xia ran: say Test", "CONSOLE ran: msg Xia &bTest message!", "Xia: [MagicHub] You bought something from the xpstore!", "Xia:   6 >>> 1.0");
    }
}
