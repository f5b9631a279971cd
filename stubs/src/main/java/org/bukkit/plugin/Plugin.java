// Stand-in of the Bukkit API: a plugin that listeners are registered under.
package org.bukkit.plugin;

public interface Plugin
{
}
