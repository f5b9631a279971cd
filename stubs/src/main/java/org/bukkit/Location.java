// Stand-in of the Bukkit API: a place in a world; IceBox only hands it on.
package org.bukkit;

public class Location
{
}
