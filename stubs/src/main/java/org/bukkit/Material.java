// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit;

/**
 * Bukkit's Material has far more constants.
 */
public enum Material {
    AIR,
    ARROW,
    BOOK,
    EMERALD_BLOCK,
    INK_SACK,
    REDSTONE_BLOCK,
    STAINED_GLASS_PANE,
    TNT;
}
