// Stand-in of the Bukkit API: a recipe and what it gives.
package org.bukkit.inventory;

public interface Recipe
{
	ItemStack getResult();
}
