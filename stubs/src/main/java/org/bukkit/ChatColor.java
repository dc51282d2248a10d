// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'),
    GRAY('7'),
    DARK_GRAY('8'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Removes each § followed by a colour or format code (0-9, a-f, k-o, r), in either case.
     */
    public static String stripColor(String input) {
        // Null input throws here; Bukkit's stripColor returns null.
        return input.replaceAll("(?i)§[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
