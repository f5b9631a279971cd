/*
 * Loads the plugin's YAML configuration once into static fields that the rest of the plugin reads
 * directly. The constructor first copies defaults, writes the running version under "version" and
 * saves the file, then reads the settings. Fields keep their Java defaults (false, 0, null) until
 * Main constructs this class, so readers that run earlier see those values.
 */
package net.mirotix.IceBox;

import org.bukkit.configuration.Configuration;

public class Config 
{	
	public static boolean	PermissionsEnabled;
	public static boolean	debug;
	public static String	HarvestTool;
	public static boolean	use_harvest_tool;
	public static boolean	enNether;
	public static boolean	enTHEEND;
	
	static String	msgNoPermission;
	public static String world_Ice_Block;
	/**
	 * Stack size of the ice that the shaped recipe produces.
	 */
	public static int Quantity;
	
	public static String MaterialA;
	public static String MaterialB;
	public static String MaterialC;
	public static String MaterialD;
	public static String MaterialE;
	public static String MaterialF;
	public static String MaterialG;
	public static String MaterialH;
	public static String MaterialI;
	private static Configuration config;
	
	// Constructor
	public Config(Main plugin)
	{
		// Saving happens before the fields are read, so the file on disk already holds the
		// defaults and the current version.
		plugin.getConfig().options().copyDefaults(true);
		plugin.getConfig().set("version",plugin.Version());
		plugin.saveConfig();
		
		config = plugin.getConfig();
		config.options().copyDefaults(true);
		
		// Bukkit's getBoolean gives false for an absent key that has no default.
		PermissionsEnabled	= config.getBoolean("Config.enable_permissions");
		HarvestTool			= config.getString("Config.harvest_tool");
		use_harvest_tool	= config.getBoolean("Config.use_harvest_tool");
		msgNoPermission		= config.getString("Config.no-permission");
		world_Ice_Block		= config.getString("Config.world_Ice_Block");
		Quantity			= config.getInt("Config.quantity");
		enNether			= config.getBoolean("Config.ice2water_in_nether");
		enTHEEND			= config.getBoolean("Config.ice2water_in_theend");
		debug				= config.getBoolean("Config.debug");
		
		// The digit in each key is the row, and the x marks the column; for example "2[ ][x][ ]"
		// is the centre slot.
		MaterialA			= config.getString("Crafting.1[x][ ][ ]");
		MaterialB			= config.getString("Crafting.1[ ][x][ ]");
		MaterialC			= config.getString("Crafting.1[ ][ ][x]");
		
		MaterialD			= config.getString("Crafting.2[x][ ][ ]");
		MaterialE			= config.getString("Crafting.2[ ][x][ ]");		
		MaterialF			= config.getString("Crafting.2[ ][ ][x]");
				
		MaterialG			= config.getString("Crafting.3[x][ ][ ]");
		MaterialH			= config.getString("Crafting.3[ ][x][ ]");
		MaterialI			= config.getString("Crafting.3[ ][ ][x]");
	}
}
