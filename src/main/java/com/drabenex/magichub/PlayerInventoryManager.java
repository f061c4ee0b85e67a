/*
 * Keeps per-player copies of inventory and armor contents in two maps keyed by Player so they can
 * be put back later. storeInventory fills both maps, the getters read them, and the remove methods
 * drop an entry once it has been used.
 */
package com.drabenex.magichub;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerInventoryManager implements Listener{
    
    public static PlayerInventoryManager instance = new PlayerInventoryManager();
    public static PlayerInventoryManager getInstance(){
        return instance;
    }
    
    /**
     * Entries are keyed by the Player object and stay until removed.
     */
    public HashMap<Player, ItemStack[]> contents = new HashMap<Player, ItemStack[]>();
    public HashMap<Player, ItemStack[]> armorcontents = new HashMap<Player, ItemStack[]>();
    
    public void storeInventory(Player player, Inventory inv){
        
        contents.put(player, player.getInventory().getContents());
        armorcontents.put(player, player.getInventory().getArmorContents());
        
    }
    
    public ItemStack[] getContents(Player player){
        
        if(contents.containsKey(player)){
            return contents.get(player);
        }
        
        // No stored contents: fall back to an empty player inventory
        return Bukkit.getServer().createInventory(player, InventoryType.PLAYER).getContents();
    }
    
    public ItemStack[] getArmorContents(Player player){
        
        if(armorcontents.containsKey(player)){
            return armorcontents.get(player);
        }
        
        // Unlike getContents there is no fallback, so a player with nothing stored yields null.
        return null;
    }
    
    /**
     * Removing from one map leaves the other untouched, so callers use both remove methods to
     * clear a player.
     */
    public void removeContents(Player player){
        
        if((contents.containsKey(player))){
            contents.remove(player);
        }
    }

    public void removeArmorContents(Player player){
        
        if((armorcontents.containsKey(player))){
            armorcontents.remove(player);
        }
    }
}
