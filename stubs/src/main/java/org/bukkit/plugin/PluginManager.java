// Stand-in of the Bukkit API: finds the @EventHandler methods of listeners and calls them with
// events, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> methods = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class))
			{
				listeners.add(listener);
				methods.add(method);
			}
		}
	}

	/**
	 * A handler set to ignoreCancelled is skipped once the event is cancelled. A handler that
	 * throws is logged, and the others still run.
	 */
	public void callEvent(Event event)
	{
		for (EventPriority priority : EventPriority.values())
		{
			for (int i = 0; i < methods.size(); i++)
			{
				Method method = methods.get(i);
				EventHandler handler = method.getAnnotation(EventHandler.class);
				if (handler.priority() != priority || !method.getParameterTypes()[0].isInstance(event))
					continue;
				if (handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
					continue;
				try
				{
					method.invoke(listeners.get(i), event);
				}
				catch (Exception e)
				{
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
				}
			}
		}
	}
}
