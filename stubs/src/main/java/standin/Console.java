// Stand-in of the server's console: loads the plugin jars given as arguments, then plays one
// player from the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Loads each jar named in the arguments into one Server, then plays a single player in a NORMAL
 * world from standard input until end of input or a "stop" line. A line that throws
 * IllegalArgumentException or runs out of words prints the usage and the loop goes on. server.stop
 * then disables each loaded plugin.
 */
public class Console
{
	static final String USAGE = "Usage: /command | console command | break M | place M | world NORMAL|NETHER|THE_END | gamemode MODE | hold M | craft M1 .. M9 | smelt M | stop";

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		for (String jar : args)
			server.load(new File(jar), new File("plugins"));
		Player player = new Player("Steve", new StandInWorld(World.Environment.NORMAL));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			try
			{
				if (!line.trim().isEmpty())
					play(server, player, line.trim());
			}
			catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e)
			{
				System.out.println(USAGE);
			}
		}
		server.stop();
	}

	static void play(Server server, Player player, String line)
	{
		if (line.startsWith("/"))
		{
			server.dispatch(player, line.substring(1));
			return;
		}
		String[] words = line.split(" +");
		if (words[0].equals("console"))
			server.dispatch(message -> System.out.println("console: " + message), line.substring(8));
		else if (words[0].equals("break"))
		{
			Block block = new Block(Material.valueOf(words[1]));
			BlockBreakEvent event = new BlockBreakEvent(block, player);
			StandInWorld world = (StandInWorld) player.world;
			world.dropped.clear();
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled())
				block.setType(Material.AIR);
			System.out.println("cancelled: " + event.isCancelled() + ", block: " + block.getType());
			for (ItemStack item : world.dropped)
				System.out.println("dropped: " + describe(item));
		}
		else if (words[0].equals("place"))
		{
			BlockPlaceEvent event = new BlockPlaceEvent(new Block(Material.valueOf(words[1])), player);
			server.getPluginManager().callEvent(event);
			System.out.println("cancelled: " + event.isCancelled());
		}
		else if (words[0].equals("world"))
			player.world = new StandInWorld(World.Environment.valueOf(words[1]));
		else if (words[0].equals("gamemode"))
			player.gameMode = GameMode.valueOf(words[1]);
		else if (words[0].equals("hold"))
			player.hand = new ItemStack(Material.valueOf(words[1]));
		else if (words[0].equals("craft") && words.length == 10)
		{
			Material[] grid = new Material[9];
			for (int i = 0; i < 9; i++)
				grid[i] = Material.valueOf(words[i + 1]);
			System.out.println("crafted: " + describe(server.craft(grid)));
		}
		else if (words[0].equals("smelt"))
			System.out.println("smelted: " + describe(server.smelt(Material.valueOf(words[1]))));
		else
			throw new IllegalArgumentException(line);
	}

	static String describe(ItemStack item)
	{
		return item == null ? "no recipe" : item.getType() + " x" + item.getAmount();
	}
}
