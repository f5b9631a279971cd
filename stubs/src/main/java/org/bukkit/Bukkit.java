// Stand-in of the Bukkit API: static access to the running server.
package org.bukkit;

public class Bukkit
{
	private static Server server;

	public static void setServer(Server value)
	{
		server = value;
	}

	public static Server getServer()
	{
		return server;
	}
}
