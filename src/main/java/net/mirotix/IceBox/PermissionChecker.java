/*
 * Decides whether a player holds a permission, but only while Config.PermissionsEnabled is true.
 * Operators pass outright; otherwise the result comes from hasPermission.
 */
package net.mirotix.IceBox;

import org.bukkit.entity.Player;

public class PermissionChecker extends Main
{
	public static boolean CheckPermission(Player player, String permission)
	{
		// Disabled permissions or a null player always mean false.
		if(Config.PermissionsEnabled == false || player == null)
			return false;
		else if (player.isOp() == true)
		{
			player.sendMessage("PLAYER IZ OP");
			return true;
		}
			
		else if (player.hasPermission(permission) == true)
		{
			player.sendMessage("HAS Z PERMISSION");
			return true;	
		}
			
		else
		{
			return false;
		}
	}
}
