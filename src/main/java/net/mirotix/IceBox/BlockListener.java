/*
 * Turns ice-block breaking into dropped ice items or placed water, depending on the player and the
 * world. Main registers one instance, whose constructor stores the plugin and clears the static
 * disabled_users list. The /icebox harvest command calls the static tglUsr to add or remove a
 * player's name from that list. The BlockBreakEvent handler reads the list, chkGameMode and
 * chkWorld to pick a path. chkWorld reads the Nether and End flags that Config loads.
 */
package net.mirotix.IceBox;

import java.util.Vector;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener 
{
	/**
	 * Set only by the constructor; tglUsr reads it for the message prefix, so an instance must
	 * exist before a toggle is sent.
	 */
	public static Main plugin;
	
	//Members
	private static Vector<String> disabled_users;
	
	public BlockListener(Main instance) 
	{
		// Each construction replaces the static list, so any toggles made earlier are dropped.
		disabled_users = new Vector<String>();
		plugin = instance;		
	}	
 
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onBlockPlace(BlockPlaceEvent event) 
	{
		
	}
	
	/**
	 * Toggles by player name: a name in the list means harvesting is off. For example, a first
	 * call adds the name and says "Harvest Disabled", and a second call removes it.
	 */
	public static void tglUsr(Player usr)
	{
		if (usr == null)
			return;
		
		// tglUsr is static and can run before any constructor has created the list.
		if (disabled_users == null)
			disabled_users = new Vector<String>();
		
		int i = disabled_users.indexOf(usr.getName());
	
		// indexOf gives -1 when the name is absent, which takes the branch that adds it.
		if (i > -1)
		{
			// found, remove them to toggle harvest mode on
			disabled_users.remove(i);
			usr.sendMessage("");
			usr.sendMessage("[" + plugin.Name() + "] Harvest Enabled - You will now make ICE Blocks");
		}
		else
		{
			// not found, add them to toggle harvest mode off
			disabled_users.add(usr.getName());
			usr.sendMessage("");
			usr.sendMessage("[" + plugin.Name() + "] Harvest Disabled - You will now make water");
		}
	}
	
	@EventHandler
	public void furnaceIce(InventoryClickEvent event)
	{
	  if (event.getCurrentItem() != null && event.getCurrentItem().getType().equals(Material.SNOW_BALL))
	  {
		  IceBoxLogger.info("SNOW");
	  }
	}
	
	
	
	
	/**
	 * Matches only when the held material's enum name equals Config.HarvestTool exactly, such as
	 * "WOOD_PICKAXE". On a match it also drops one ice item at the player.
	 */
	public boolean getHand(Player player)
	{
		IceBoxLogger.info(Config.HarvestTool);
		IceBoxLogger.info(player.getItemInHand().getType().name());
		if (player.getItemInHand().getType().name().equals(Config.HarvestTool))
		{
			giveIce(player);
			return true;
		}
		
		else
		{
			return false;
		}
	}
	
	public void giveIce(Player player)
	{
		player.sendMessage("NETHER4");
		player.getWorld().dropItemNaturally(player.getLocation(), new ItemStack(Material.ICE));
	}
	
	
	
	
	/**
	 * The block is set to air first, then one ice item drops at the block's location.
	 */
	public void dropIce(BlockBreakEvent event)
	{
		event.getBlock().setType(Material.AIR);
        event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.ICE));
	}
	
	/**
	 * Cancelling keeps the server from going on to break the block, so the water set here stays in
	 * place.
	 */
	public void setWater(BlockBreakEvent event)
	{
		event.getBlock().setType(Material.WATER);
		event.setCancelled(true);
		IceBoxLogger.debug("setWater(RAN)");
		event.getPlayer().sendMessage("4");
	}
	
	/**
	 * Returns 1 to allow ice harvesting in the player's world and 0 to block it. The normal world
	 * is always allowed, the Nether and the End follow their config flags, and any other
	 * environment gives 0.
	 */
	public int chkWorld(Player player)
	{
		if (player.getWorld().getEnvironment().equals(World.Environment.NETHER))
		{
			if (Config.enNether == true)
				return 1;
			else 
				return 0;
		}
		
		else if (player.getWorld().getEnvironment().equals(World.Environment.THE_END))
		{
			if (Config.enTHEEND == true)
				return 1;
			else 
				return 0;
		}
		
		else if (player.getWorld().getEnvironment().equals(World.Environment.NORMAL))
		{
			return 1;
		}

		else
			return 0;
	}
	
	/**
	 * Any mode other than adventure or creative is reported as "SURVIVAL".
	 */
	public String chkGameMode(Player player)
	{
		if(player.getGameMode().equals(GameMode.ADVENTURE))
		{
			return "ADVENTURE";
		}
		
		else if(player.getGameMode().equals(GameMode.CREATIVE))
		{
			return "CREATIVE";
		}
		
		else
		{
			return "SURVIVAL";
		}
	}
	
	@EventHandler
	public void BlockBreakEvent(BlockBreakEvent event)
	{		
		String hand = event.getPlayer().getItemInHand().getType().name(); // find item in hand
		
		// Only ice blocks broken in survival are handled; other blocks and modes fall through to
		// default breaking.
		if (event.getBlock().getType().equals(Material.ICE) && chkGameMode(event.getPlayer()) == "SURVIVAL")
		{
			// Players who turned harvesting off get water without any world check. Players with
			// harvesting on get ice only where chkWorld allows it, and elsewhere the break is left
			// untouched.
			if (!disabled_users.contains(event.getPlayer().getName()))
			{
				if(chkWorld(event.getPlayer()) == 1)
				{
					// Both branches drop one ice item and clear the block, so the held tool does
					// not change the outcome.
					if (hand == "WOOD_PICKAXE")
					{		            
			            event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.ICE));
			            event.getBlock().setType(Material.AIR);
					}
					
					else
					{
						event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.ICE));
						event.getBlock().setType(Material.AIR);
					}
				}
			}
			else
			{
				setWater(event);
			}
		}
	}
}
