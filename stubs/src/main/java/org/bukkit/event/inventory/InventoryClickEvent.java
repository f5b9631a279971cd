// Stand-in of the Bukkit API: a click in an inventory; the stand-in server never fires it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryClickEvent extends Event
{
	public Event.Result getResult()
	{
		return Event.Result.DEFAULT;
	}
}
