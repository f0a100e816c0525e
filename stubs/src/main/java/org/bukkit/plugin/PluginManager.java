// Stand-in for the Bukkit API: records listeners' @EventHandler methods and calls them with events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{

	private final List<Consumer<Object>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				Class<?> type = method.getParameterTypes()[0];
				handlers.add(event -> {
					if(type.isInstance(event)){
						try{
							method.invoke(listener, event);
						}catch(IllegalAccessException | InvocationTargetException e){
							// Thrown to the caller in this stub; Bukkit logs a handler's exception
							// and carries on.
							throw new IllegalStateException("Could not pass event to " + plugin.getClass().getSimpleName() + ": " + e.getCause(), e);
						}
					}
				});
			}
		}
	}

	/** Calls every recorded handler whose parameter takes this event. */
	public void callEvent(Object event){
		handlers.forEach(handler -> handler.accept(event));
	}

}
