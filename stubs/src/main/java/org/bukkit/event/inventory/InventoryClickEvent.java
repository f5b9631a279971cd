// Stand-in of the Bukkit API: a click in an inventory; the stand-in server never fires it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final ItemStack currentItem;

	public InventoryClickEvent(ItemStack currentItem)
	{
		this.currentItem = currentItem;
	}

	/**
	 * The item in the clicked slot, or null.
	 */
	public ItemStack getCurrentItem()
	{
		return currentItem;
	}
}
