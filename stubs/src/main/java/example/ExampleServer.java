// Stand-in for the Bukkit server, which no registry here serves: it loads the plug-in, opens one
// keyboard and clicks the slots read from standard input, one a line.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import me.cylaza.keyoardapi.Keyboard;
import me.cylaza.keyoardapi.KeyboardClickEvent;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer implements Listener {
    public static void main(String[] args) throws Exception {
        // Reads plugin.yml with java.util.Properties, which splits a line like main: value at the
        // colon but knows nothing of YAML nesting or lists; Bukkit parses plugin.yml as YAML.
        Properties yml = new Properties();
        yml.load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
        plugin.onEnable();

        Inventory keyboard = Keyboard.getNewKeyboard(args[0], Boolean.parseBoolean(args[1]));
        Bukkit.getPluginManager().registerEvents(new ExampleServer(), plugin);
        Player player = new Player() {
        };
        System.out.println("Opened keyboard \"" + keyboard.getTitle() + "\"; " + describe(keyboard));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty())
                continue;
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, keyboard, Integer.parseInt(line.trim())));
            System.out.println(describe(keyboard));
        }
    }

    @EventHandler
    public void onKeyboardClick(KeyboardClickEvent e) {
        System.out.println("KeyboardClickEvent: " + e.getKeyboardAction() + ", before \"" + e.getTextBefore() + "\", after \"" + e.getTextAfter() + "\"");
    }

    /**
     * The book's label, then the name of each item, colour codes removed.
     */
    private static String describe(Inventory keyboard) {
        List<String> names = new ArrayList<>();
        for (ItemStack item : keyboard.getContents()) {
            if (item != null)
                names.add(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        }
        String book = keyboard.getContents()[keyboard.first(Material.BOOK)].getItemMeta().getDisplayName();
        return "book: " + ChatColor.stripColor(book) + " | items: " + String.join(", ", names);
    }
}
