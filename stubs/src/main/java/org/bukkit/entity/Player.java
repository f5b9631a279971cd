// Stand-in of the Bukkit API: a player; what is sent to it prints with its name and is kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender
{
	private final String name;
	public World world;
	public GameMode gameMode = GameMode.SURVIVAL;
	public ItemStack hand = new ItemStack(Material.AIR);
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, World world)
	{
		this.name = name;
		this.world = world;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	public ItemStack getItemInHand()
	{
		return hand;
	}

	public Location getLocation()
	{
		return new Location();
	}

	public World getWorld()
	{
		return world;
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public boolean isOp()
	{
		return op;
	}

	public boolean hasPermission(String permission)
	{
		// Only added nodes count here and op is ignored; in Bukkit an op also passes nodes whose
		// default is op.
		return permissions.contains(permission);
	}
}
