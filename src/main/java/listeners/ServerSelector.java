/*
 * Hands hub players a selector item and, when it is right-clicked, opens a chest menu built from
 * the serverselector config. A click on a menu slot runs the configured commands for each listed
 * entry at that slot. If the entry names a server other than "none", the player is passed to
 * ServerManager.changeServer. getInventory rebuilds the menu from config on every call and stores
 * it in the shared field inv. The item and the menu are recognised by their colour-stripped
 * display name and title.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerSelector implements Listener{

	public static ServerSelector instance = new ServerSelector();
	public static ServerSelector getInstance() {
		return instance;
	}

	/**
	 * Overwritten by every getInventory call; it holds the most recently built menu.
	 */
	public Inventory inv;

	public Inventory getInventory() {

		// The size is rows times 9, so rows 3 gives a 27-slot menu.
		inv = Bukkit.getServer().createInventory(null, 9*SettingsManager.getInstance().getServerSelector().getInt("serverselector.rows"), ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.title")));

		// Only names in itemsinselectorlist are built, and a listed name with no matching section
		// is skipped.
		for (String name : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselectorlist")) {

			if (SettingsManager.getInstance().getServerSelector().contains("serverselector.itemsinselector." + name)) {

				// The material text must name a Material constant exactly, since Enum.valueOf
				// throws IllegalArgumentException for an unknown name; the amount and the
				// "durabilty" damage value come from the same entry section.
				ItemStack item = new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector." + name + ".material")), SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector." + name + ".amount"), (short) SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector." + name + ".durabilty"));
				ItemMeta meta = item.getItemMeta();

				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector." + name + ".displayname")));

				List<String> lorelist = new ArrayList<String>();
				for (String lore : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselector." + name + ".lore")) {
					lorelist.add(ChatColor.translateAlternateColorCodes('&', lore));
				}
				meta.setLore(lorelist);

				item.setItemMeta(meta);

				// Two entries with the same slot leave only the later one in the menu.
				inv.setItem(SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector." + name + ".slot"), item);

			}

		}

		// A background of "none", in any letter case, disables the fill; otherwise it runs after
		// the entries are placed, so only empty slots get the background item with
		// serverselector.durabilty as damage.
		if (!(SettingsManager.getInstance().getServerSelector().getString("serverselector.background").equalsIgnoreCase("none"))) {
			for (int i = 0; i < inv.getSize(); i++) {
				if (inv.getItem(i) == null) {
					inv.setItem(i, new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.background")), 1, (short) SettingsManager.getInstance().getServerSelector().getInt("serverselector.durabilty")));
				}
			}
		}



		return inv;
	}

	public void giveServerSelector(Player player) {

		// Nothing is given outside the hub world or when the selector is disabled.
		if (!(player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world")))) return;

		if (!(SettingsManager.getInstance().getServerSelector().getBoolean("serverselector.enabled"))) return;

		ItemStack selector = new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.item")), 1);
		ItemMeta meta = selector.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname")));
		selector.setItemMeta(meta);
		// Overwrites whatever item is already in the configured slot.
		player.getInventory().setItem(SettingsManager.getInstance().getServerSelector().getInt("serverselector.slot"), selector);

	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		giveServerSelector(e.getPlayer());
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();

		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

		if (!e.hasItem()) return;

		// The held item's type must match the configured material before the display name is
		// compared.
		if (e.getItem().getType() != Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.item"))) return;

		if (e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName()) {
			// Colour codes are stripped on both sides, so only the visible text has to match.
			if (ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname"))))) {
				player.openInventory(getInventory());
				return;
			}
		}


	}

	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) return;
		Player player = (Player) e.getWhoClicked();

		// Once the title matches, every click is cancelled, so the menu's items cannot be taken.
		if (!(ChatColor.stripColor(e.getInventory().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.title")))))) return;
		e.setCancelled(true);


		// Every listed entry whose slot equals the clicked raw slot fires, so two entries sharing
		// a slot both run their commands.
		for (String name : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselectorlist")) {

			if (e.getRawSlot() == SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector." + name + ".slot")) {
				for (String command : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselector." + name + ".commands")) {
					// performCommand executes each configured command as the player.
					player.performCommand(command);
				}
				// A bungeeserver value of "none", in any letter case, runs only the commands and
				// does not change server.
				if (!(SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector." + name + ".bungeeserver").equalsIgnoreCase("none"))) {
					ServerManager.getInstance().changeServer(player, SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector." + name + ".bungeeserver"));
				}


			}


		}
		// The menu closes after any click in it, including clicks on empty slots and on the
		// player's own inventory.
		player.closeInventory();

	}

	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e) {
		if (!(ChatColor.stripColor(e.getSource().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.title")))))) return;
		// Blocks automated item transfers out of any inventory titled like the selector menu.
		e.setCancelled(true);
	}


}
