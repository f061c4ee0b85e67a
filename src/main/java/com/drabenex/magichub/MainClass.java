/*
 * Plugin entry point. On enable it prepares SettingsManager, opens the BungeeCord outgoing
 * channel, and wires the command executor and all listeners. It then writes default values into
 * the main, scoreboard, broadcaster, selector and XP store files and saves each one. Players
 * already in the configured world get a scoreboard, xp and hub items, and two repeating tasks
 * start: one flushes and reloads xp, the other sends broadcast messages. On disable, xp is saved
 * and stored inventories are set back.
 */
package com.drabenex.magichub;

import cmds.Hub;
import cmds.Sethub;

import java.util.ArrayList;
import java.util.List;

import listeners.HubEvents;
import listeners.InventoryEvents;
import listeners.Join;
import listeners.Launchpad;
import listeners.Leave;
import listeners.MagicClock;
import listeners.PlayerInfo;
import listeners.ServerSelector;
import listeners.WorldChange;
import listeners.XPStore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin  {

    @Override
    public void onEnable() {
        
        // Runs before anything else that calls SettingsManager getters, including
        // MessagesConfigHandler, whose fields fetch configurations when it is first used.
        SettingsManager.getInstance().setup(this);
        // Sending plugin messages on the BungeeCord channel needs this outgoing registration
        // first.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        
        // This is the first use of MessagesConfigHandler, so its field initializers run here and
        // take the messages and join-message configurations from SettingsManager.
        MessagesConfigHandler.getInstance().addDefaults();
        
        // Every /magichub subcommand is dispatched through one CommandManager executor.
        getCommand("magichub").setExecutor(new CommandManager());
        
        // Each listener is a fresh instance registered with this plugin, so its handlers stop when
        // the plugin is disabled.
        Bukkit.getServer().getPluginManager().registerEvents(new PlayerInventoryManager(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Join(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Leave(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new WorldChange(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Launchpad(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MagicClock(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new PlayerInfo(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ServerSelector(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new HubEvents(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new XPStore(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new InventoryEvents(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DoubleJump(), this);
        
        // The default world is the first entry getWorlds returns, which is the server's main
        // world.
        SettingsManager.getInstance().getMainConfig().addDefault("enabled_world", Bukkit.getServer().getWorlds().get(0).getName());
        SettingsManager.getInstance().getMainConfig().addDefault("doublejump.enable", true);
        SettingsManager.getInstance().getMainConfig().addDefault("doublejump.multiply", 2.5);
        SettingsManager.getInstance().getMainConfig().addDefault("hub_spawn_command_enabled", true);
        SettingsManager.getInstance().getMainConfig().addDefault("inventorymoveitem.enable", false);
        SettingsManager.getInstance().getMainConfig().addDefault("allowfoodlose", false);
        SettingsManager.getInstance().getMainConfig().addDefault("allowdamage", false);
        SettingsManager.getInstance().getMainConfig().addDefault("chat_message_true", true);
        SettingsManager.getInstance().getMainConfig().addDefault("tp_spawn_join", true);
        SettingsManager.getInstance().getMainConfig().addDefault("message_prefix", "&a[&bMagicHub&a]");
        // 0.4 is twice Bukkit's standard walk speed of 0.2.
        SettingsManager.getInstance().getMainConfig().addDefault("walk_speed", 0.4);
        SettingsManager.getInstance().getMainConfig().addDefault("launchpad_block", "STONE_PLATE");
        SettingsManager.getInstance().getMainConfig().addDefault("launchpad_height", 5);
        
        SettingsManager.getInstance().getMainConfig().addDefault("magicclock.enabled", true);
        // Slots are inventory indexes: 0 is the first hotbar slot and 8 the last.
        SettingsManager.getInstance().getMainConfig().addDefault("magicclock.slot", 0);
        SettingsManager.getInstance().getMainConfig().addDefault("playerinfo.enabled", true);
        SettingsManager.getInstance().getMainConfig().addDefault("playerinfo.displayname", "&e&lPlayer Info");
        SettingsManager.getInstance().getMainConfig().addDefault("playerinfo.slot", 8);
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.enabled", true);
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.text", "&bWelcome to &c&lSERVER&r&lNAME&r&b!");
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.subtext", "&bWelcome to &c&lSERVER&r&lNAME&r&b!");
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.fadeIn", 1);
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.stay", 2);
        SettingsManager.getInstance().getMainConfig().addDefault("join_title.fadeOut", 1);
        // copyDefaults adds only keys missing from the file, so values a server owner has changed
        // survive, and the save writes the merged result to disk.
        SettingsManager.getInstance().getMainConfig().options().copyDefaults(true);
        SettingsManager.getInstance().saveMainConfig();
        
        // Read after the defaults above, so a first start with no file registers them as well.
        if(SettingsManager.getInstance().getMainConfig().getBoolean("hub_spawn_command_enabled")){
            // /sethub and /hub are separate top-level commands rather than magichub subcommands,
            // and they get executors only when the option is true.
            getCommand("sethub").setExecutor(new Sethub());
            getCommand("hub").setExecutor(new Hub());
        }
        
        // Scoreboard lines carry *player* and *xp* tokens inside otherwise literal text with &
        // color codes.
        SettingsManager.getInstance().getScoreBoard().addDefault("enabled", true);
        SettingsManager.getInstance().getScoreBoard().addDefault("title", "&c&lServer&r&lName");
        SettingsManager.getInstance().getScoreBoard().addDefault("line1", "&a&lPlayer:");
        SettingsManager.getInstance().getScoreBoard().addDefault("line2", "&c&l>>> &a&l*player*");
        SettingsManager.getInstance().getScoreBoard().addDefault("line3", "&a&lXP:");
        SettingsManager.getInstance().getScoreBoard().addDefault("line4", "&b&l>>> &a&l*xp*");
        SettingsManager.getInstance().getScoreBoard().options().copyDefaults(true);
        SettingsManager.getInstance().saveScoreBoard();
        
        // Broadcaster defaults must exist before the broadcast task below reads enabled and
        // interval.
        BroadcasterHandler.getInstance().addDefaults();
        
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.enabled", true);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.usecommandnotbungeecord", true);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.rows", 1);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.slot", 3);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.item", "COMPASS");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.displayname", "&5&lTravel");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.title", "&5&lTravel");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.background", "STAINED_GLASS_PANE");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.durabilty", 0); 
        
        // The list names each selector entry, and each name keys its own section under
        // itemsinselector with material, slot, lore and other fields; Survival is the sample.
        List<String> itemsinselectorlist = new ArrayList<String>();
        itemsinselectorlist.add("Survival");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselectorlist", itemsinselectorlist);

        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.material", "GRASS");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.durabilty", 1);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.amount", 1);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.slot", 4);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.displayname", "&b&lSurvival");
        
        List<String> lorelist = new ArrayList<String>();
        lorelist.add("&cClick here");
        lorelist.add("&cto go to");
        lorelist.add("&b&lSurvival&r&c!");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.lore", lorelist);
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.bungeeserver", "none");
        
        List<String> commandlist = new ArrayList<String>();
        commandlist.add("warp Survival");
        commandlist.add("say Hello");
        SettingsManager.getInstance().getServerSelector().addDefault("serverselector.itemsinselector.Survival.commands", commandlist);
        // As with the main file, only missing keys are copied, so a customized selector keeps its
        // entries.
        SettingsManager.getInstance().getServerSelector().options().copyDefaults(true);
        SettingsManager.getInstance().saveServerSelector();
        
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.enabled", true);
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.slotinprofile", 11);
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.item", "GOLD_INGOT");
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.displayname", "&e&lXPStore");
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.title", "&e&lXPStore");
        
        List<String> itemsinxpstorelist = new ArrayList<String>();
        itemsinxpstorelist.add("Hello_MSG");
        SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstorelist", itemsinxpstorelist);

        // getStringList falls back to the default just added, so on a fresh file the list holds
        // Hello_MSG and the sample item's defaults are added; if the file lists other names
        // without Hello_MSG, no sample section is written.
        if(SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstorelist").contains("Hello_MSG")){
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.material", "SIGN");
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.xpprice", 5.0);
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.durabilty", 1);
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.amount", 1);
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.slot", 4);
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.displayname", "&b&lSend a message");
            
            List<String> xplorelist = new ArrayList<String>();
            xplorelist.add("&cClick here");
            xplorelist.add("&cto send a");
            xplorelist.add("&b&lmessage&r&c!");
            // The price in the lore is plain text, separate from xpprice, so changing one leaves
            // the other as it was.
            xplorelist.add("&c&lPrice: 5.0xp&r&c!");
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.lore", xplorelist);
            
            List<String> xpplayercommandlist = new ArrayList<String>();
            xpplayercommandlist.add("say Test");
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.playercommands", xpplayercommandlist);
            List<String> xpconsolecommandlist = new ArrayList<String>();
            xpconsolecommandlist.add("msg *player* &bTest message!");
            SettingsManager.getInstance().getXPStore().addDefault("xpstore.itemsinxpstore.Hello_MSG.consolecommands", xpconsolecommandlist);
        }
        
        SettingsManager.getInstance().getXPStore().options().copyDefaults(true);
        SettingsManager.getInstance().saveXPStore();
        
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            // Only players already standing in the enabled world are prepared here, which covers
            // the plugin being enabled while players are online.
            if(p.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))){
                ScoreBoardHandler.getInstance().setScoreBoard(p);
                XPHandler.getInstance().setup(p); 
                
                if(p.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))){
                    // walk_speed is cast to float, so 0.4 becomes 0.4F; Bukkit rejects values
                    // outside -1 to 1 with an IllegalArgumentException.
                    p.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));
                    ScoreBoardHandler.getInstance().setScoreBoard(p);
                    ServerSelector.getInstance().giveServerSelector(p);
                    MagicClock.getInstance().giveMagicClock(p);
                    PlayerInfo.getInstance().givePlayerInfo(p);
                }else{
                    p.setWalkSpeed(0.2F);
                    ScoreBoardHandler.getInstance().deleteScoreBoard(p);
                    p.getInventory().clear();
                    p.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(p));
                    p.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(p));
                    PlayerInventoryManager.getInstance().removeContents(p);
                    PlayerInventoryManager.getInstance().removeArmorContents(p);
                }
            }
        }
        
        // Save and reload xp of all online players every 6000 ticks
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
            
            @Override
            public void run() {
                
                // saveXP and savePlayers run before the map is cleared, because clearing first
                // would drop values not yet saved. 6000 ticks is 5 minutes at 20 ticks a second,
                // and the first run comes 1 tick after enable.
                XPHandler.getInstance().saveXP();
                
                SettingsManager.getInstance().savePlayers();
                XPHandler.getInstance().xp.clear();
                
                // Running setup again for each online player refills the map that was just
                // cleared.
                for(Player p : Bukkit.getServer().getOnlinePlayers()){
                    XPHandler.getInstance().setup(p);
                }
                
           }
        }, 1L, 6000L);
        
        // Broadcast interval is configured in seconds, converted to ticks
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
            
            @Override
            public void run() {
                // enabled is read on every run, so a reload can switch broadcasts off or on
                // without rescheduling. The interval is read only once, when the task is
                // scheduled: 60 seconds becomes 1200 ticks, and a reload leaves it unchanged.
                if(!(SettingsManager.getInstance().getBroadcaster().getBoolean("enabled"))){
                    return;
                }
                
               // One message a run, the same for everyone, so that each player sees every message.
               String message = BroadcasterHandler.getInstance().broadcast();
               for(Player p : Bukkit.getServer().getOnlinePlayers()){
                // Each player is messaged one by one rather than through a server-wide broadcast,
                // so the console does not receive it.
                p.sendMessage(message);
            }
           }
        }, 1L, SettingsManager.getInstance().getBroadcaster().getLong("interval") * 20L
        );
        
    }

    public void onDisable() {
        
        // This is the same flush as the periodic task, so xp held in memory is saved when the
        // plugin stops.
        XPHandler.getInstance().saveXP();
        
        SettingsManager.getInstance().savePlayers();
        XPHandler.getInstance().xp.clear();
        
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            // Players in the enabled world get the stored inventory and armor set back; with no
            // stored contents, getContents returns an empty inventory's contents.
            if(p.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world"))){
                p.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(p));
                p.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(p));
            }
        }
    }
    
    /**
     * Looks the plugin up by the name MagicHub; PluginManager returns null when no plugin of that
     * name is loaded.
     */
    public static Plugin getPlugin() {
        return Bukkit.getServer().getPluginManager().getPlugin("MagicHub");
    }
}
