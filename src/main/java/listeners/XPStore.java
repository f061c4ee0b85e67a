/*
 * Builds the XP store menu from the xpstore settings file and handles purchases in it.
 * getInventory places each listed entry at its slot. A click in any inventory whose
 * colour-stripped title equals the store title is cancelled and matched against those same slots.
 * A matching entry costs its xpprice through XPHandler, then runs its player and console commands
 * and refreshes the sidebar. Entries are read from the configuration on each call, so a reloaded
 * file applies at once.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The XP store: a menu of entries that players buy with XP; each entry runs its commands.
 */
public class XPStore implements Listener {

	public static XPStore instance = new XPStore();
	public static XPStore getInstance() {
		return instance;
	}

	/**
	 * The item in the player-info menu that opens the store.
	 */
	public ItemStack getXPStoreItem() {
		FileConfiguration store = SettingsManager.getInstance().getXPStore();

		// Material.valueOf needs the exact enum name, such as COMPASS, and throws
		// IllegalArgumentException for any other text.
		ItemStack item = new ItemStack(Material.valueOf(store.getString("xpstore.item")), 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', store.getString("xpstore.displayname")));
		item.setItemMeta(meta);
		return item;
	}

	public Inventory getInventory() {
		FileConfiguration store = SettingsManager.getInstance().getXPStore();

		Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.CHEST, ChatColor.translateAlternateColorCodes('&', store.getString("xpstore.title")));

		// Only names in itemsinxpstorelist are shown, in list order; a listed name without a
		// section under itemsinxpstore is skipped.
		for (String name : store.getStringList("xpstore.itemsinxpstorelist")) {
			String path = "xpstore.itemsinxpstore." + name;

			if (!store.contains(path)) continue;

			// The durabilty value is cast to short and becomes the item's damage value; a missing
			// key reads as 0.
			ItemStack item = new ItemStack(Material.valueOf(store.getString(path + ".material")), store.getInt(path + ".amount"), (short) store.getInt(path + ".durabilty"));
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', store.getString(path + ".displayname")));

			List<String> lorelist = new ArrayList<String>();
			for (String lore : store.getStringList(path + ".lore")) {
				lorelist.add(ChatColor.translateAlternateColorCodes('&', lore));
			}
			meta.setLore(lorelist);
			item.setItemMeta(meta);

			// If two entries share a slot, the later one in the list stays in the menu.
			inv.setItem(store.getInt(path + ".slot"), item);
		}
		return inv;
	}

	private boolean isStore(Inventory inv) {
		// Colours are stripped on both sides, so the store is recognised by the plain text of its
		// title alone, and any inventory with the same plain title counts as the store.
		return ChatColor.stripColor(inv.getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.title"))));
	}

	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) return;
		Player player = (Player) e.getWhoClicked();

		if (!isStore(e.getInventory())) return;
		// Every click in the store is cancelled, including clicks on empty slots, so no item can
		// be taken out or put in.
		e.setCancelled(true);

		FileConfiguration store = SettingsManager.getInstance().getXPStore();
		for (String name : store.getStringList("xpstore.itemsinxpstorelist")) {
			String path = "xpstore.itemsinxpstore." + name;

			// getRawSlot numbers the chest's own slots from 0, so an entry's slot value matches
			// the raw slot of a click on it in the chest.
			if (!store.contains(path) || e.getRawSlot() != store.getInt(path + ".slot")) continue;

			double price = store.getDouble(path + ".xpprice");
			// For example, a player with 10 XP clicking an entry priced 12 gets the message and
			// buys nothing. The loop then goes on, so another entry on the same slot may still
			// match.
			if (XPHandler.getInstance().getXP(player) < price) {
				MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("not_enough_xp"));
				continue;
			}
			// XP is taken before the commands run, and it changes only in XPHandler's memory; the
			// players file is written elsewhere.
			XPHandler.getInstance().removeXP(player, price);

			for (String command : store.getStringList(path + ".playercommands")) {
				player.performCommand(command);
			}
			// *player* is filled in with the buyer's name.
			for (String command : store.getStringList(path + ".consolecommands")) {
				Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command.replace("*player*", player.getName()));
			}

			MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("buy_xpstore"));
			// The sidebar is redrawn so its XP line shows the new balance.
			ScoreBoardHandler.getInstance().setScoreBoard(player);
		}
		// The menu closes after any click in the store, whether something was bought or not.
		player.closeInventory();
	}

	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e) {
		// Item moves out of the store are cancelled.
		if (!isStore(e.getSource())) return;
		e.setCancelled(true);
	}
}
