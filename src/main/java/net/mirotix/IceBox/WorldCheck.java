/*
 * Cancels a player's placement of an ice block when their world is the nether, the end or a normal
 * world and the matching config flag is true, then sends them a gold message from config. Flags
 * are reread on each placement.
 */
package net.mirotix.IceBox;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class WorldCheck implements Listener {
	/**
	 * Set by the constructor and read by the handler, so a WorldCheck must be built before any
	 * event arrives.
	 */
	public static Main plugin;

	public WorldCheck(Main instance) {
		WorldCheck.plugin = instance;
	}

	@EventHandler
	public void worldcheck(final BlockPlaceEvent event) {
		// Each flag stays false when its key is absent, so ice is allowed by default.
		boolean endOff = false;
		boolean netherOff = false;
		boolean worldOff = false;
		if (plugin.getConfig().contains("disable_ice_in_end")) {
			endOff = plugin.getConfig().getBoolean("disable_ice_in_end");
		}
		if (plugin.getConfig().contains("disable_ice_in_nether")) {
			netherOff = plugin.getConfig().getBoolean("disable_ice_in_nether");
		}
		if (plugin.getConfig().contains("disable_ice_in_world")) {
			worldOff = plugin.getConfig().getBoolean("disable_ice_in_world");
		}
		final String disabledMessage = plugin.getConfig().getString(
				"has_been_disabled_in_this_world");
		Player player = event.getPlayer();
		if (event.getBlock().getType().equals(Material.ICE)) {
			// The environment comes from the player's world, not the block's; at most one branch
			// matches.
			if (player.getWorld().getEnvironment() == World.Environment.NETHER
					&& netherOff) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.GOLD + disabledMessage);
			}
			if (player.getWorld().getEnvironment() == World.Environment.THE_END
					&& endOff) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.GOLD + disabledMessage);
			}
			if (player.getWorld().getEnvironment() == World.Environment.NORMAL
					&& worldOff) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.GOLD + disabledMessage);
			}
		}
	}
}
