/*
 * Writes plugin messages to the shared "Minecraft" logger, prefixing each with the plugin name
 * taken from Main.plugin. debug writes at info level only when Config.debug is set.
 */
package net.mirotix.IceBox;

import java.util.logging.Logger;

public class IceBoxLogger 
{
	public static void info(String message)
	{
		// Main.plugin must already be set, which onEnable does before anything is logged.
		get_logger().info("[" + Main.plugin.Name() + "] " + message);
	}

	public static void warning(String message)
	{
		get_logger().warning("[" + Main.plugin.Name() + "] " + message);	
	}

	public static void severe(String message)
	{
		get_logger().severe("[" + Main.plugin.Name() + "] " + message);
	}

	public static void debug(String message)
	{
		if (Config.debug)
			get_logger().info("[" + Main.plugin.Name() + "] " + message);
	}

	private static Logger get_logger()
	{
		return Logger.getLogger("Minecraft");		
	}
}
