// Stand-in of the Bukkit API: the materials IceBox and its config name.
package org.bukkit;

public enum Material
{
	AIR, ICE, WATER, WATER_BUCKET, SNOW_BALL, SNOW_BLOCK, STONE, WOOD_PICKAXE;

	public static Material getMaterial(String name)
	{
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
