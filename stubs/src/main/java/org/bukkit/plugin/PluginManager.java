// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    /**
     * Adds each @EventHandler method of the listener to the HandlerList that the static
     * getHandlerList of its event class returns.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored; Bukkit rejects a plugin that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class))
                continue;
            try {
                HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                method.setAccessible(true);
                handlers.register(event -> call(method, listener, event));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No handler list for " + method, e);
            }
        }
    }

    public void callEvent(Event event) {
        // Handler exceptions propagate here; Bukkit logs them and runs the rest.
        for (Consumer<Event> handler : event.getHandlers().getRegisteredListeners()) {
            handler.accept(event);
        }
    }

    private static void call(Method method, Listener listener, Event event) {
        try {
            method.invoke(listener, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
