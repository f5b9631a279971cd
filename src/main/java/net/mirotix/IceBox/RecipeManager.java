/*
 * Resolves the nine configured grid names into materials, then builds the shaped ice recipe from
 * them and prints the same grid to a command sender. Both public methods call get_material_list,
 * so the crafted and displayed grids always match.
 */
package net.mirotix.IceBox;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Builds the configurable 3x3 ice recipe and shows it to whoever sends the command.
 */
public class RecipeManager 
{
	/**
	 * Returns null if the material array is missing or holds fewer than nine entries; Main then
	 * skips registration.
	 */
	public static ShapedRecipe getIceBlockRecipe()
	{
		Material[] materials = get_material_list();
		
		if (null == materials)
			return null;
		
		if (materials.length < 9)
			return null;
		
		// The result is ice in a stack of Config.Quantity.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.ICE, Config.Quantity));
		
    	recipe.shape("ABC", "DEF", "GHI");	 //3 lines     
    	
    	recipe.setIngredient('A', materials[0]);
    	recipe.setIngredient('B', materials[1]);
    	recipe.setIngredient('C', materials[2]);
    	
    	recipe.setIngredient('D', materials[3]);
    	recipe.setIngredient('E', materials[4]);
    	recipe.setIngredient('F', materials[5]);
    	
    	recipe.setIngredient('G', materials[6]);
    	recipe.setIngredient('H', materials[7]);    
    	recipe.setIngredient('I', materials[8]);
    	
    	return recipe;
	}
	
	/**
	 * Prints the grid in the same row order as the recipe shape. A null sender is ignored.
	 */
	public static void outputIceBlockRecipeDescription(CommandSender sender)
	{
		if (sender == null)
			return;
		
		Material[] materials = get_material_list();
		
		// The same guard as in getIceBlockRecipe, reported as a message rather than a null result.
		if (materials == null || materials.length < 9)
		{
			sender.sendMessage("No recipe found.");
			return;
		}
		
		sender.sendMessage("");
		sender.sendMessage(ChatColor.WHITE + "ICE_BLOCK Recipe");
		// Each line prints one grid row, three slots at a time, in the same order as the recipe
		// shape.
		sender.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.GRAY + materials[0].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[1].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[2].name() + ChatColor.DARK_AQUA + "]");
		sender.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.GRAY + materials[3].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[4].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[5].name() + ChatColor.DARK_AQUA + "]");
		sender.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.GRAY + materials[6].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[7].name() + ChatColor.DARK_AQUA + "] [" + ChatColor.GRAY + materials[8].name() + ChatColor.DARK_AQUA + "]");		
	}
	
	/**
	 * Any name that Material.getMaterial does not resolve falls back to a default. The centre slot
	 * falls back to a water bucket and the other eight to snowballs. For example, if no name
	 * resolves, the grid is eight snowballs around a water bucket.
	 */
	private static Material[] get_material_list()
	{
		Material[] materials = new Material[9];
		
		materials[0] = (Material.getMaterial(Config.MaterialA) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialA);
		materials[1] = (Material.getMaterial(Config.MaterialB) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialB);	
		materials[2] = (Material.getMaterial(Config.MaterialC) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialC);	
		
		materials[3] = (Material.getMaterial(Config.MaterialD) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialD);	
		materials[4] = (Material.getMaterial(Config.MaterialE) == null) ? Material.WATER_BUCKET : Material.getMaterial(Config.MaterialE);	
		materials[5] = (Material.getMaterial(Config.MaterialF) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialF);	
		
		materials[6] = (Material.getMaterial(Config.MaterialG) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialG);	
		materials[7] = (Material.getMaterial(Config.MaterialH) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialH);	
		materials[8] = (Material.getMaterial(Config.MaterialI) == null) ? Material.SNOW_BALL : Material.getMaterial(Config.MaterialI);			
	
		return materials;
	}
}
