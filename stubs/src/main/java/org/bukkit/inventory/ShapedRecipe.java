// Stand-in of the Bukkit API: a crafting grid whose rows of key chars stand for materials.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result)
	{
		this.result = result;
	}

	public ItemStack getResult()
	{
		return result;
	}

	public void shape(String... rows)
	{
		this.rows = rows;
	}

	public void setIngredient(char key, Material ingredient)
	{
		ingredients.put(key, ingredient);
	}

	/**
	 * True when the nine materials of a 3x3 grid, row by row, are those of the shape placed at
	 * its top left, with AIR wherever the shape has no ingredient.
	 */
	public boolean matches(Material[] grid)
	{
		for (int i = 0; i < 9; i++)
		{
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			Material wanted = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
			if (grid[i] != (wanted == null ? Material.AIR : wanted))
				return false;
		}
		return true;
	}
}
