// Stand-in of the server: loads plugin jars through plugin.yml, hands commands to them, keeps
// recipes and crafts or smelts with them.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server()
	{
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public void addRecipe(Recipe recipe)
	{
		recipes.add(recipe);
	}

	/**
	 * Creates the main class that the plugin's plugin.yml names, with the data folder
	 * pluginsDir/name, and enables it.
	 */
	public void load(File jar, File pluginsDir) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsDir, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Hands a typed command line, without its slash, to the plugin whose plugin.yml lists it.
	 */
	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.trim().split(" +");
		String name = words[0].toLowerCase();
		for (JavaPlugin plugin : plugins)
		{
			if (plugin.getDescription().getCommands().containsKey(name))
			{
				plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	/**
	 * The result of the first shaped recipe that the nine materials, row by row, match, or null.
	 */
	public ItemStack craft(Material... grid)
	{
		for (Recipe recipe : recipes)
			if (recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).matches(grid))
				return recipe.getResult();
		return null;
	}

	public ItemStack smelt(Material input)
	{
		for (Recipe recipe : recipes)
			if (recipe instanceof FurnaceRecipe && ((FurnaceRecipe) recipe).getInput().getType() == input)
				return recipe.getResult();
		return null;
	}

	public void stop()
	{
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
	}
}
