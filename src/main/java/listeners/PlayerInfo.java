/*
 * Gives hub players a head item that opens a profile chest menu, and handles clicks in that menu.
 * The item and the menu are both recognised by playerinfo.displayname with colours stripped, so
 * any item or inventory with the same visible name is handled the same way. In the menu, slot 13
 * reports the player's XP, the XP store slot opens the XPStore inventory when it is enabled, and
 * the four corner barriers close it. Every click inside the menu is cancelled.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

@SuppressWarnings("deprecation")
public class PlayerInfo implements Listener{


	//get instance
	public static PlayerInfo instance = new PlayerInfo();
	/**
	 * Eagerly created shared instance reached through getInstance.
	 */
	public static PlayerInfo getInstance() {
		return instance;
	}



	public void givePlayerInfo(Player player) {

		// Nothing is given outside the hub world or when playerinfo is disabled.
		if (!(player.getWorld().getName().equals(SettingsManager.getInstance().getMainConfig().getString("enabled_world")))) return;

		if (!(SettingsManager.getInstance().getMainConfig().getBoolean("playerinfo.enabled"))) return;

		// The damage value from SkullType.PLAYER's ordinal selects the player-head variant of
		// SKULL_ITEM.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		// The owner is set to the player's name so the head shows his skin.
		meta.setOwner(player.getName());
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("playerinfo.displayname")));
		skull.setItemMeta(meta);

		// Overwrites whatever item is already in the configured slot.
		player.getInventory().setItem(SettingsManager.getInstance().getMainConfig().getInt("playerinfo.slot"), skull);

	}


	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		givePlayerInfo(e.getPlayer());
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {

		Player player = e.getPlayer();
		
		// Only a right-click, in the air or on a block, while holding a skull item goes on to the
		// name check.
		if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (!e.hasItem()) return;
		if (e.getItem().getType() != Material.SKULL_ITEM) return;

		if (e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName()) {
			// Both sides are colour-stripped, so a config value "&6Profile" matches a head showing
			// "Profile" in any colour.
			if (ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("playerinfo.displayname"))))) {

				// A chest gives 27 slots (3 rows of 9); the title equals the display name, which
				// is how the click handler recognises this menu.
				Inventory inv = Bukkit.getServer().createInventory(player, InventoryType.CHEST, ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("playerinfo.displayname")));

				ItemStack xpbottle = new ItemStack(Material.EXP_BOTTLE, 1);
				ItemMeta xpbottlemeta = xpbottle.getItemMeta();
				xpbottlemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&lYour XP"));
				List<String> lorelist = new ArrayList<String>();
				lorelist.add(ChatColor.translateAlternateColorCodes('&', "&eClick here"));
				lorelist.add(ChatColor.translateAlternateColorCodes('&', "&eto view"));
				lorelist.add(ChatColor.translateAlternateColorCodes('&', "&eyour XP!"));
				xpbottlemeta.setLore(lorelist);
				xpbottle.setItemMeta(xpbottlemeta);
				// Slot 13 is the centre of the 3 by 9 chest.
				inv.setItem(13, xpbottle);

				//xp store item
				inv.setItem(SettingsManager.getInstance().getXPStore().getInt("xpstore.slotinprofile"), XPStore.getInstance().getXPStoreItem());

				//close buttons
				ItemStack barrier = new ItemStack(Material.BARRIER, 1);
				ItemMeta barriermeta = barrier.getItemMeta();
				barriermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lClose Inventory"));
				barrier.setItemMeta(barriermeta);

				// 0, 8, 18 and 26 are the four corners of the 27-slot chest.
				inv.setItem(0, barrier);
				inv.setItem(8, barrier);
				inv.setItem(18, barrier);
				inv.setItem(26, barrier);

				player.openInventory(inv);
				// The head opens the menu and is not placed.
				e.setCancelled(true);

				return;
			}
		}


	}

	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) return;
		Player player = (Player) e.getWhoClicked();

		if (!(ChatColor.stripColor(e.getInventory().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("playerinfo.displayname")))))) return;
		// Every click in the menu is cancelled, so no item can be taken or placed.
		e.setCancelled(true);


		// Raw slots number the menu first (0 to 26), so clicks in the player's own inventory below
		// have higher numbers and match none of these checks.
		if (e.getRawSlot() == 13) {
			String your_xp = SettingsManager.getInstance().getMessages().getString("your_xp");
			if (your_xp.contains("*xp*"))your_xp = your_xp.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)));
			if (your_xp.contains("*player*")) your_xp = your_xp.replace("*player*", player.getName());
			if (your_xp.contains("*playerdisplayname*")) your_xp = your_xp.replace("*playerdisplayname*", player.getDisplayName());
			e.getInventory().clear();
			player.closeInventory();
			MessageManager.getInstance().good(player, your_xp);
		} else if ((e.getRawSlot() == SettingsManager.getInstance().getXPStore().getInt("xpstore.slotinprofile") && SettingsManager.getInstance().getXPStore().getBoolean("xpstore.enabled"))) {
			player.closeInventory();
			player.openInventory(XPStore.getInstance().getInventory());
			e.setCancelled(true);
		}
		// This check is not chained to the ones above, so it is tested after either branch has
		// run.
		if (e.getRawSlot() == 0 || e.getRawSlot() == 8 || e.getRawSlot() == 18 || e.getRawSlot() == 26) {
			e.getInventory().clear();
			player.closeInventory();
		}



	}

	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e) {
		// Blocks automated item transfers out of any inventory whose stripped name matches the
		// menu title.
		if (!(ChatColor.stripColor(e.getSource().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("playerinfo.displayname"))))))return;
		e.setCancelled(true);
	}

}
