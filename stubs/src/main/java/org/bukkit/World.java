// Stand-in of the Bukkit API: a world; standin.StandInWorld is the server's one.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World
{
	enum Environment
	{
		NORMAL, NETHER, THE_END
	}

	Environment getEnvironment();

	void dropItemNaturally(Location location, ItemStack item);
}
