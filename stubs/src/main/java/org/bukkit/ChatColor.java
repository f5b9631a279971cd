// Stand-in of the Bukkit API: chat colours, written as the section sign and a code char.
package org.bukkit;

public enum ChatColor
{
	DARK_AQUA('3'), GOLD('6'), GRAY('7'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00A7" + code;
	}
}
