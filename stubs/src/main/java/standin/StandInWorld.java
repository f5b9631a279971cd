// Stand-in of the server: a world of one environment that keeps the items dropped in it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World
{
	private final Environment environment;
	public final List<ItemStack> dropped = new ArrayList<ItemStack>();

	public StandInWorld(Environment environment)
	{
		this.environment = environment;
	}

	public Environment getEnvironment()
	{
		return environment;
	}

	public void dropItemNaturally(Location location, ItemStack item)
	{
		dropped.add(item);
	}
}
