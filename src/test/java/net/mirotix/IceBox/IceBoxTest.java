/*
 * Each test starts the plugin from target/classes in its own temporary plugins folder, optionally
 * with a config.yml written first, then checks the effects through the server's recipes, the
 * replies collected in the player's message list, block events, log records and PermissionChecker.
 * start builds a new server on every call, so a second start in one test reloads the plugin with a
 * new config while the same Player keeps its world, game mode, op flag and permissions. type and
 * assertBreak each clear what they collect before acting, so their results hold only that one
 * action's output.
 */
package net.mirotix.IceBox;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInWorld;

/**
 * Starts the plugin as the stand-in server does and drives it with typed commands and events.
 */
public class IceBoxTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	/**
	 * One player per test; tests change its world, game mode, op flag and permissions directly,
	 * and those changes carry over a second start.
	 */
	private Player player = new Player("Steve", new StandInWorld(World.Environment.NORMAL));

	private void start(String config) throws Exception
	{
		// IceBox matches the folder that Server.load derives from the plugin.yml name, so a config
		// written here is the one the plugin loads.
		File dataFolder = new File(folder.getRoot(), "IceBox");
		dataFolder.mkdirs();
		// With null, no file is written, and the plugin sees only the jar's config.yml defaults.
		if (config != null)
			Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes("UTF-8"));
		server = new Server();
		// load also enables the plugin, so the config must already be on disk; target/classes must
		// hold the built plugin and its plugin.yml.
		server.load(new File("target/classes"), folder.getRoot());
	}

	private List<String> type(String command)
	{
		// Cleared first so the copy returned holds only this command's replies; it is a copy
		// because the next call clears the live list.
		player.messages.clear();
		server.dispatch(player, command);
		return new ArrayList<String>(player.messages);
	}

	/**
	 * Breaks one block and checks, in order, whether the event was cancelled, the block's type
	 * afterwards and the materials dropped; no dropped arguments means no drop is expected. Only
	 * the plugin's handlers touch the block here, so for example ICE, false, AIR, ICE means the
	 * plugin removed the ice itself and dropped one ICE item.
	 */
	private void assertBreak(Material type, boolean cancelled, Material after, Material... dropped)
	{
		((StandInWorld) player.world).dropped.clear();
		BlockBreakEvent event = new BlockBreakEvent(new Block(type), player);
		server.getPluginManager().callEvent(event);
		assertEquals(cancelled, event.isCancelled());
		assertEquals(after, event.getBlock().getType());
		List<Material> drops = new ArrayList<Material>();
		for (ItemStack item : ((StandInWorld) player.world).dropped)
			drops.add(item.getType());
		assertEquals(Arrays.asList(dropped), drops);
	}

	@Test
	public void enablingWritesDefaultsAndAddsRecipes() throws Exception
	{
		start(null);
		// The saved file must equal the jar's defaults plus a version key from plugin.yml; remove
		// both checks that key and takes it out before the rest is compared.
		Map<String, Object> saved = new Yaml().load(new FileInputStream(new File(folder.getRoot(), "IceBox/config.yml")));
		String version = new PluginDescriptionFile(new FileInputStream("target/classes/plugin.yml")).getVersion();
		assertEquals(version, saved.remove("version"));
		assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), saved);
		assertEquals(ICE, server.smelt(WATER_BUCKET).getType());
		// Eight snowballs around a water bucket in the centre, read row by row.
		ItemStack ice = server.craft(SNOW_BALL, SNOW_BALL, SNOW_BALL, SNOW_BALL, WATER_BUCKET, SNOW_BALL, SNOW_BALL, SNOW_BALL, SNOW_BALL);
		assertEquals(ICE, ice.getType());
		assertEquals(Config.Quantity, ice.getAmount());
	}

	@Test
	public void configuredCraftingChangesRecipeAndItsDescription() throws Exception
	{
		// By the assertions below, '1[x][ ][ ]' sets the top left slot and '3[ ][ ][x]' the bottom
		// right, while the NOSUCH entries name no material and leave a snowball at the top middle
		// and the water bucket in the centre.
		start("Config:\n  quantity: 4\nCrafting:\n  '1[x][ ][ ]': SNOW_BLOCK\n  '1[ ][x][ ]': NOSUCH\n  '2[ ][x][ ]': NOSUCH\n  '3[ ][ ][x]': STONE\n");
		// The default grid no longer matches, so the configured recipe replaces the default rather
		// than being added beside it.
		assertNull(server.craft(SNOW_BALL, SNOW_BALL, SNOW_BALL, SNOW_BALL, WATER_BUCKET, SNOW_BALL, SNOW_BALL, SNOW_BALL, SNOW_BALL));
		assertEquals(4, server.craft(SNOW_BLOCK, SNOW_BALL, SNOW_BALL, SNOW_BALL, WATER_BUCKET, SNOW_BALL, SNOW_BALL, SNOW_BALL, STONE).getAmount());
		List<String> rows = type("icebox recipe");
		assertEquals("\u00A73[\u00A77SNOW_BLOCK\u00A73] [\u00A77SNOW_BALL\u00A73] [\u00A77SNOW_BALL\u00A73]", rows.get(2));
		assertTrue(rows.get(3).contains("WATER_BUCKET"));
		assertTrue(rows.get(4).endsWith("[\u00A77STONE\u00A73]"));
		List<String> console = new ArrayList<String>();
		// A sender that only takes messages, as the console does, must get exactly the player's
		// lines.
		server.dispatch(console::add, "icebox recipe");
		assertEquals(rows, console);
	}

	@Test
	public void disablingLogs() throws Exception
	{
		start(null);
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				logged.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		// The Minecraft logger is global, so the handler is removed again right after the stop it
		// listens to.
		Logger.getLogger("Minecraft").addHandler(handler);
		server.stop();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(Arrays.asList("[IceBox] IceBox is now disabled."), logged);
	}

	@Test
	public void helpListsCommands() throws Exception
	{
		start(null);
		List<String> help = type("icebox");
		assertEquals(help, type("icebox help"));
		// Six lines, with the harvest and recipe entries last.
		assertEquals(6, help.size());
		assertTrue(help.get(4).contains("harvest") && help.get(5).contains("recipe"));
		assertTrue(type("icebox help harvest").get(2).contains("toggles your access to harvesting ice"));
		assertTrue(type("icebox help recipe").get(2).contains("outputs the ICE_BLOCK recipe"));
		assertEquals("\u00A7cNo command found by that name", type("icebox help nosuch").get(1));
	}

	@Test
	public void harvestOffTurnsIceToWater() throws Exception
	{
		start(null);
		List<String> console = new ArrayList<String>();
		server.dispatch(console::add, "icebox harvest");
		// A sender that is not a player gets only this red error and toggles nothing.
		assertEquals(Arrays.asList("\u00A7cOnly a player can toggle harvesting."), console);
		assertTrue(type("icebox harvest").get(1).contains("Harvest Disabled"));
		// With harvesting off, the break is cancelled, the block becomes WATER and nothing drops.
		assertBreak(ICE, true, WATER);
		assertTrue(type("icebox harvest").get(1).contains("Harvest Enabled"));
		assertBreak(ICE, false, AIR, ICE);
	}

	@Test
	public void breakingIceFollowsGameModeAndWorld() throws Exception
	{
		start(null);
		assertBreak(ICE, false, AIR, ICE);
		assertBreak(STONE, false, STONE);
		player.gameMode = GameMode.CREATIVE;
		// In creative mode the event is not cancelled, yet the ice stays and nothing drops.
		assertBreak(ICE, false, ICE);
		player.gameMode = GameMode.SURVIVAL;
		player.world = new StandInWorld(World.Environment.NETHER);
		// The player is still in the nether after the second start, which reloads with
		// ice2water_in_nether set.
		assertBreak(ICE, false, ICE);
		start("Config:\n  ice2water_in_nether: true\n");
		assertBreak(ICE, false, AIR, ICE);
	}

	@Test
	public void placingIceFollowsWorldFlags() throws Exception
	{
		// This flag sits at the top level, not under Config like the other settings used here.
		start("disable_ice_in_nether: true\n");
		BlockPlaceEvent event = new BlockPlaceEvent(new Block(ICE), player);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
		player.world = new StandInWorld(World.Environment.NETHER);
		event = new BlockPlaceEvent(new Block(ICE), player);
		server.getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
		// get(0) relies on the plugin having sent this player no earlier message in the test.
		assertEquals("\u00A76Ice has been disabled in this world.", player.messages.get(0));
		event = new BlockPlaceEvent(new Block(STONE), player);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
	}

	@Test
	public void permissionNeedsConfigAndOpOrNode() throws Exception
	{
		// op is set before start and kept, so the first check depends only on the config.
		player.op = true;
		start(null);
		// With enable_permissions unset, even an op is refused.
		assertFalse(PermissionChecker.CheckPermission(player, "icebox.harvest"));
		start("Config:\n  enable_permissions: true\n");
		assertFalse(PermissionChecker.CheckPermission(null, "icebox.harvest"));
		assertTrue(PermissionChecker.CheckPermission(player, "icebox.harvest"));
		player.op = false;
		assertFalse(PermissionChecker.CheckPermission(player, "icebox.harvest"));
		player.permissions.add("icebox.harvest");
		// Without op, holding the node alone grants the permission.
		assertTrue(PermissionChecker.CheckPermission(player, "icebox.harvest"));
	}
}
