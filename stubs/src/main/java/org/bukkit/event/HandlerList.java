// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The handlers of one event class, in the order they were registered.
 */
public class HandlerList {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    /**
     * Bukkit's returns a priority-sorted RegisteredListener array.
     */
    public List<Consumer<Event>> getRegisteredListeners() {
        return handlers;
    }
}
