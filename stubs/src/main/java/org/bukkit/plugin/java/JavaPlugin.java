// Stand-in of the Bukkit API: the base of a plugin's main class. Its config is config.yml in its
// data folder, with the jar's own config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private Configuration config;

	/**
	 * Called by the server before it enables the plugin.
	 */
	public void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Configuration getConfig()
	{
		if (config == null)
			config = new Configuration(configFile, getClass().getResourceAsStream("/config.yml"));
		return config;
	}

	public void saveConfig()
	{
		getConfig().save(configFile);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
