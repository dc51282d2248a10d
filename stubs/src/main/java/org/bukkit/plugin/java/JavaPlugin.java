// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's JavaPlugin cannot be constructed outside its plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {
    public void onEnable() {
    }
}
