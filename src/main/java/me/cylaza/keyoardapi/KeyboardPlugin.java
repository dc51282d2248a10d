/*
 * On enable, registers a new Keyboard instance with the plugin manager as an event listener.
 */
package me.cylaza.keyoardapi;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers the one Keyboard listener that serves every open keyboard.
 */
public class KeyboardPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new Keyboard(), this);
    }
}
