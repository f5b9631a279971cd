/*
 * Plugin entry point. onEnable stores the static instance, registers the listeners, adds a furnace
 * recipe that turns a water bucket into ice, loads Config, and then adds the configurable shaped
 * ice recipe. onCommand handles /icebox with help, harvest and recipe subcommands. The harvest
 * subcommand calls BlockListener.tglUsr and the recipe subcommand calls RecipeManager.
 */
package net.mirotix.IceBox;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It wires up the listeners, the furnace recipe, the config and the shaped ice
 * recipe.
 */
public class Main extends JavaPlugin 
{
	/**
	 * Static handle that IceBoxLogger and other classes use to reach the plugin's name.
	 */
	public static Main plugin;
	
	/**
	 * Registers each listener given with the server's plugin manager under the given plugin.
	 */
	public static void registerEvents(Plugin plugin, Listener... listeners) 
	{
        for (Listener listener : listeners) 
        {
        		Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
	
	public void onDisable()
	{
		IceBoxLogger.info(Name() + " is now disabled.");
	}

	public void onEnable()
	{
		// Set first, because the BlockListener constructor and IceBoxLogger read it.
		plugin = this;
		
    	// Register events
		registerEvents(this, new BlockListener(this), new WorldCheck(this));
		
		IceBoxLogger.info(Name() + " version " + Version() + " is now enabled.");		
	    
	    // WATER_BUCKET -> ICE using furnace
	    getServer().addRecipe(new FurnaceRecipe(new ItemStack(Material.ICE), Material.WATER_BUCKET));
	    
	    // Must come before initIceBlockRecipe, which reads the material names and quantity that
	    // this loads.
	    new Config(this);
	    
	    initIceBlockRecipe();
	}
	
	/**
	 * getIceBlockRecipe builds the recipe from the current Config values. A null result adds
	 * nothing.
	 */
	private void initIceBlockRecipe()
	{
		ShapedRecipe recipe = RecipeManager.getIceBlockRecipe();
		
		if (null != recipe)
			Bukkit.getServer().addRecipe(recipe);
	}
	
	/**
	 * Reads the version from the plugin description; Config writes it into the saved file.
	 */
	String Version()
	{
		return getDescription().getVersion();
	}
	
	public String Name()
	{
		return getDescription().getName();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("icebox"))
		{
			// A bare /icebox is treated as /icebox help.
			if (args.length <= 0)
			{
				args = new String[1];
				args[0] = "help";
			}
			
			// HELP
			if (args.length > 0 && args[0].equalsIgnoreCase("help"))
			{
				// A second argument selects help for one subcommand; unrecognised names get an
				// error line.
				if (args.length > 1)
				{
					if (args[1].equalsIgnoreCase("harvest"))
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.RED + "---------------------- " + ChatColor.GRAY + plugin.Name() + " - harvest");
						sender.sendMessage(ChatColor.DARK_AQUA + "-" + ChatColor.GRAY + " /icebox " + ChatColor.RED + "harvest " + ChatColor.GRAY + "<-- toggles your access to harvesting ice.");
					}
					
					else if (args[1].equalsIgnoreCase("recipe"))
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.RED + "---------------------- " + ChatColor.GRAY + plugin.Name() + " - recipe");
						sender.sendMessage(ChatColor.DARK_AQUA + "-" + ChatColor.GRAY + " /icebox " + ChatColor.RED + "recipe " + ChatColor.GRAY + "<-- outputs the ICE_BLOCK recipe.");
					}
					
					else
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.RED + "No command found by that name");
					}
				}
				
				else
				{
					sender.sendMessage("");
					sender.sendMessage(ChatColor.RED + "---------------------- " + ChatColor.GRAY + plugin.Name() + ChatColor.RED + " ----------------------");
					sender.sendMessage(ChatColor.GRAY + "Type " + ChatColor.DARK_AQUA + "/icebox help <command>" + ChatColor.GRAY + " for more info on that command");
					sender.sendMessage(ChatColor.DARK_AQUA + "-" + ChatColor.GRAY + " /icebox " + ChatColor.RED + "help " + ChatColor.GRAY + "<-- list all commands");
					sender.sendMessage(ChatColor.DARK_AQUA + "-" + ChatColor.GRAY + " /icebox " + ChatColor.RED + "harvest " + ChatColor.GRAY + "<-- toggles your access to harvesting ice.");
					sender.sendMessage(ChatColor.DARK_AQUA + "-" + ChatColor.GRAY + " /icebox " + ChatColor.RED + "recipe " + ChatColor.GRAY + "<-- outputs the ICE_BLOCK recipe.");
				}		
			}
			
			// HARVEST
			else if (args.length > 0 && args[0].equalsIgnoreCase("harvest"))
			{
				// Toggling is keyed on a player name, so the console is refused.
				if (sender instanceof Player)
					BlockListener.tglUsr((Player) sender);
				else
					sender.sendMessage(ChatColor.RED + "Only a player can toggle harvesting.");
			}
			
			// RECIPE
			else if (args.length > 0 && args[0].equalsIgnoreCase("recipe"))
			{
				RecipeManager.outputIceBlockRecipeDescription(sender);
			}
		}

        // Returning true keeps Bukkit from printing the usage text, even for an unknown
        // subcommand, which sends nothing back.
        return true;
	}
}
