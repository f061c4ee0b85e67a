/*
 * Checks through the Play script what players see, and which events are cancelled, in the hub
 * world named world and outside it in world_nether and world_the_end. The class shares one booted
 * server, so settings changed through setting are restored in finally blocks, keeping later tests
 * on the defaults.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Play.boot;
import static com.drabenex.magichub.Play.notSaw;
import static com.drabenex.magichub.Play.run;
import static com.drabenex.magichub.Play.saw;
import static org.junit.Assert.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** Join, quit, world change and what the hub world does. */
public class HubTest {

    @BeforeClass
    public static void start() throws Exception {
        boot();
    }

    /**
     * Changes the main configuration in memory only; nothing is saved, and the listeners read the
     * new value on their next event.
     */
    private static void setting(String path, Object value) {
        SettingsManager.getInstance().getMainConfig().set(path, value);
    }

    @Test
    public void joinGreetsAndSetsUpTheHubThenTeleportsToItsSpawn() {
        // A first join brings the greeting, title, join line, hub walk speed and sidebar, plus the
        // hub items in slots 0, 3 and 8.
        saw(run("join Jo", "inv Jo"), "Jo: Welcome to SERVERNAME, Jo!",
                "Jo: title Welcome to SERVERNAME! / Welcome to SERVERNAME! (ticks: 20 in, 40 stay, 20 out)",
                "Jo: [+] Jo", "Jo: walk speed 0.4", "Jo: sidebar ServerName", "Jo:   9 >>> Jo", "Jo:   6 >>> 0.0",
                "Jo:   0: WATCH:0 x1 Magic Clock", "Jo:   3: COMPASS:0 x1 Travel", "Jo:   8: SKULL_ITEM:3 x1 Player Info (head of Jo)");
        run("op Jo", "Jo /sethub", "quit Jo");
        // Rejoining teleports Jo to the hub set just before, because tp_spawn_join is on by
        // default.
        saw(run("join Jo"), "Jo: teleported to world 0.5, 64.0, 0.5");
    }

    @Test
    public void quitSaysGoodbyeAndGivesTheOwnInventoryBackInTheHub() {
        // Quin's own GRASS is given in world_nether, so when he quits from the hub his own
        // inventory, not the hub items, must be left in place.
        run("join Wes", "join Quin", "world Quin world_nether", "give Quin GRASS", "quit Quin", "join Quin", "world Quin world");
        Player quin = Bukkit.getServer().getPlayer("Quin");
        saw(run("quit Quin"), "Wes: [-] Quin");
        ItemStack[] contents = quin.getInventory().getContents();
        // Slot 0 holds his GRASS again, and slot 3, the compass slot in the hub, is empty.
        assertEquals(Material.GRASS, contents[0].getType());
        assertEquals(null, contents[3]);
    }

    @Test
    public void worldChangeSwitchesBetweenHubAndOwnState() {
        // Wim uses the clock first, so leaving the hub must show Vic to him again.
        run("join Vic", "join Wim", "use Wim 0", "world Wim world_nether", "give Wim GRASS");
        String out = run("world Wim world", "inv Wim");
        saw(out, "Wim: walk speed 0.4", "Wim: sidebar ServerName", "Wim:   0: WATCH", "Wim:   8: SKULL_ITEM");
        out = run("use Wim 0", "world Wim world_nether", "inv Wim");
        // Outside the hub the walk speed goes back to 0.2, the sidebar is removed, and Wim's own
        // GRASS replaces the hub items.
        saw(out, "Wim: walk speed 0.2", "Wim: sidebar removed", "Wim: Vic shown", "Wim:   0: GRASS");
        notSaw(out, "Wim:   0: WATCH", "Wim:   3: COMPASS", "Wim:   8: SKULL");
        // Between two other worlds, and on a join outside the hub, the own inventory stays.
        setting("tp_spawn_join", false);
        try {
            saw(run("give Wim SIGN", "world Wim world_the_end", "quit Wim", "join Wim", "inv Wim"), "Wim:   0: GRASS", "Wim:   1: SIGN");
        } finally {
            setting("tp_spawn_join", true);
        }
    }

    @Test
    public void hubCancelsHungerAndDamageUnlessAllowed() {
        // In the hub, damage and hunger events are cancelled while allowdamage and allowfoodlose
        // keep their default of false.
        saw(run("join Hal", "hurt Hal", "hunger Hal"), "EntityDamageEvent cancelled", "FoodLevelChangeEvent cancelled");
        setting("allowdamage", true);
        setting("allowfoodlose", true);
        try {
            saw(run("hurt Hal", "hunger Hal"), "EntityDamageEvent not cancelled", "FoodLevelChangeEvent not cancelled");
        } finally {
            setting("allowdamage", false);
            setting("allowfoodlose", false);
        }
        // Outside the hub nothing is cancelled, even with both settings back at false.
        saw(run("world Hal world_nether", "hurt Hal", "hunger Hal"), "EntityDamageEvent not cancelled", "FoodLevelChangeEvent not cancelled");
    }

    @Test
    public void inventoryClicksAreLockedInTheHubUnlessEnabled() {
        saw(run("join Ivy", "click Ivy 5"), "InventoryClickEvent cancelled");
        setting("inventorymoveitem.enable", true);
        try {
            saw(run("click Ivy 5"), "InventoryClickEvent not cancelled");
        } finally {
            setting("inventorymoveitem.enable", false);
        }
        // In world_nether the click passes, even though inventorymoveitem.enable is false again.
        saw(run("world Ivy world_nether", "click Ivy 5"), "InventoryClickEvent not cancelled");
    }

    @Test
    public void launchpadLaunchesFromItsBlockInTheHubOnly() {
        // The look direction here is (0, 0, 1), and Y is replaced by launchpad_height, giving
        // 0.00, 5.00, 1.00.
        saw(run("join Lou", "step Lou STONE_PLATE"), "Lou: velocity 0.00, 5.00, 1.00");
        // A plate of another block, or the right block outside the hub, gives no launch.
        notSaw(run("step Lou GRASS", "world Lou world_nether", "step Lou STONE_PLATE"), "velocity");
    }

    @Test
    public void doubleJumpLaunchesInsteadOfFlyingOnceEachLanding() {
        // The direction (0, 0, 1) times doublejump.multiply gives 2.50 for Z, and Y is then set to
        // 1.
        saw(run("join Dan", "jump Dan"), "Dan: velocity 0.00, 1.00, 2.50", "PlayerToggleFlightEvent cancelled");
        // The first launch switched flight off, and only landing in the hub grants it again, so a
        // second jump in the air does nothing.
        notSaw(run("jump Dan"), "velocity");
        saw(run("land Dan", "jump Dan"), "Dan: velocity 0.00, 1.00, 2.50");
        setting("doublejump.enable", false);
        try {
            // With the feature off, landing no longer grants flight, so the jump raises no flight
            // event and no launch.
            notSaw(run("land Dan", "jump Dan"), "velocity", "PlayerToggleFlightEvent");
        } finally {
            setting("doublejump.enable", true);
        }
    }

    @Test
    public void magicClockHidesTheOthersAndShowsThemAgain() {
        // Using the clock in slot 0 hides every other online player, here Max; a second use shows
        // him again.
        saw(run("join Mia", "join Max", "use Mia 0"), "Mia: Max hidden", "Mia: [MagicHub] Magic Clock enabled!");
        saw(run("use Mia 0"), "Mia: Max shown", "Mia: [MagicHub] Magic Clock disabled!");
    }
}
