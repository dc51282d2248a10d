// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
