/*
 * Drives the keyboard inventory with simulated clicks and checks both the items it shows
 * afterwards and the KeyboardClickEvents it raises. Each click goes through the plugin manager as
 * an InventoryClickEvent and reaches the Keyboard listener that KeyboardPlugin.onEnable registers.
 * A second KeyboardTest instance, registered once in enablePlugin, appends every
 * KeyboardClickEvent to the shared static list. That list is emptied before each test, and
 * assertEvent reads its last entry, so each test sees only its own clicks.
 */
package me.cylaza.keyoardapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class KeyboardTest implements Listener {
    /**
     * Static because the instance that records events, created in enablePlugin, is not the
     * instance JUnit runs each test on.
     */
    private static final List<KeyboardClickEvent> events = new ArrayList<>();
    /**
     * One anonymous clicker for every simulated click; confirmAndCancel checks that the event
     * reports this same object.
     */
    private static final Player player = new Player() {
    };
    /**
     * JUnit makes a new test instance per test method by default, so each test starts from a fresh
     * keyboard with caps lock on and no text.
     */
    private Inventory keyboard = Keyboard.getNewKeyboard("Name", true);

    @BeforeAll
    static void enablePlugin() {
        KeyboardPlugin plugin = new KeyboardPlugin();
        // Registers the Keyboard listener, without which clicks reach no keyboard handler; it has
        // to happen before the recorder below is of any use.
        plugin.onEnable();
        Bukkit.getPluginManager().registerEvents(new KeyboardTest(), plugin);
    }

    @BeforeEach
    void clearEvents() {
        events.clear();
    }

    @EventHandler
    public void onKeyboardClick(KeyboardClickEvent e) {
        events.add(e);
    }

    /**
     * Fires one click per slot in the given order and returns the last event, so a caller can ask
     * whether it was cancelled; with no slots it returns null.
     */
    private static InventoryClickEvent click(Inventory inventory, int... slots) {
        InventoryClickEvent click = null;
        for (int slot : slots) {
            click = new InventoryClickEvent(player, inventory, slot);
            Bukkit.getPluginManager().callEvent(click);
        }
        return click;
    }

    /** The display names (and durability, where not 0) of the slots from..to-1. */
    private static String slots(Inventory inventory, int from, int to) {
        StringBuilder names = new StringBuilder();
        for (int slot = from; slot < to; slot++) {
            ItemStack item = inventory.getContents()[slot];
            // For example, the A key (name §bA, durability 9) gives "§bA/9,", the Confirm item
            // (durability 0) gives "§aConfirm,", and an empty slot gives "-,"; every entry ends
            // with a comma.
            names.append(item == null ? "-" : item.getItemMeta().getDisplayName() + (item.getDurability() == 0 ? "" : "/" + item.getDurability())).append(",");
        }
        return names.toString();
    }

    private static void assertEvent(KeyboardAction action, String before, String after) {
        // Only the newest event is checked; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        KeyboardClickEvent event = events.get(events.size() - 1);
        assertEquals(action, event.getKeyboardAction());
        assertEquals(before, event.getTextBefore());
        assertEquals(after, event.getTextAfter());
    }

    @Test
    void layout() {
        // 45 slots, five rows of nine.
        assertEquals(45, keyboard.getContents().length);
        assertEquals("§bA/9,§bB/9,", slots(keyboard, 0, 2));
        assertEquals("§bZ/9,§bSpace Bar/9,-,", slots(keyboard, 25, 28));
        // Bottom row: 36 caps lock, 39 confirm, 40 the text label (a placeholder while empty), 41
        // cancel, 43 backspace, 44 clear; 37, 38 and 42 stay empty.
        assertEquals("§aCaps Lock On/10,-,-,§aConfirm,§rBegin Typing...,§4Cancel,-,§8Backspace,§cClear Text,", slots(keyboard, 36, 45));
        // With caps lock off, the letters turn lower case and the caps key changes name and
        // durability from 10 to 8.
        Inventory capsOff = Keyboard.getNewKeyboard("Name", false);
        assertEquals("§ba/9,§bb/9,", slots(capsOff, 0, 2));
        assertEquals("§bz/9,§bSpace Bar/9,-,", slots(capsOff, 25, 28));
        assertEquals("§7Caps Lock Off/8,", slots(capsOff, 36, 37));
    }

    @Test
    void typingLettersAndSpace() {
        // Two clicks give two events; the newest is the B key, taking the text from "A" to "AB".
        click(keyboard, 0, 1);
        assertEvent(KeyboardAction.ADD_LETTER, "A", "AB");
        assertEquals("AB", events.get(1).getKeyboard().getText());
        assertTrue(events.get(1).getKeyboard().isCapsLockOn());
        click(keyboard, 26);
        assertEvent(KeyboardAction.ADD_SPACE, "AB", "AB ");
        // The label in slot 40 shows the text after a §r reset code, with the trailing space kept.
        assertEquals("§rAB ,", slots(keyboard, 40, 41));
        assertEquals(3, events.size());
    }

    @Test
    void capsLockToggle() {
        // Caps lock off, then the A key, which now types a lower-case a.
        click(keyboard, 36, 0);
        assertEquals("§ba/9,§bb/9,", slots(keyboard, 0, 2));
        assertEquals("§bSpace Bar/9,", slots(keyboard, 26, 27));
        assertEquals("§7Caps Lock Off/8,", slots(keyboard, 36, 37));
        assertEquals("§ra,", slots(keyboard, 40, 41));
        assertFalse(events.get(0).getKeyboard().isCapsLockOn());
        click(keyboard, 36);
        // After caps is turned back on, the letters are expected with an upper-case §B code rather
        // than the §b of a new keyboard.
        assertEquals("§BA/9,§BB/9,", slots(keyboard, 0, 2));
        assertEquals("§bSpace Bar/9,", slots(keyboard, 26, 27));
        assertEquals("§aCaps Lock On/10,", slots(keyboard, 36, 37));
        // Toggling records an event but leaves the text as it was.
        assertEvent(KeyboardAction.TOGGLE_CAPS_LOCK, "a", "a");
        assertTrue(events.get(2).getKeyboard().isCapsLockOn());
    }

    @Test
    void backspace() {
        // Types AB, then backspace at 43 drops the last character.
        click(keyboard, 0, 1, 43);
        assertEquals("§rA,", slots(keyboard, 40, 41));
        assertEvent(KeyboardAction.BACKSPACE, "AB", "A");
    }

    @Test
    void clearText() {
        click(keyboard, 0, 1, 44);
        // Clearing brings back the placeholder label.
        assertEquals("§rBegin Typing...,", slots(keyboard, 40, 41));
        assertEvent(KeyboardAction.CLEAR_TEXT, "AB", "");
    }

    @Test
    void confirmAndCancel() {
        // Types A, then confirm at 39; events.get(1) is the confirm event, which follows the A
        // key's.
        click(keyboard, 0, 39);
        assertEvent(KeyboardAction.CONFIRM, "A", "A");
        assertEquals(player, events.get(1).getWhoClicked());
        // Cancel at 41 also leaves the text unchanged.
        click(keyboard, 41);
        assertEvent(KeyboardAction.CANCEL, "A", "A");
    }

    @Test
    void emptySlotIsCancelledWithNoAction() {
        // Slot 30 holds nothing, yet the click is cancelled and raises exactly one event, with a
        // null action and empty text.
        assertTrue(click(keyboard, 30).isCancelled());
        assertEquals(1, events.size());
        assertEvent(null, "", "");
    }

    @Test
    void otherInventoriesAreIgnored() {
        // A chest of the keyboard's size is given, in turn, a pane with durability 5, one with 9,
        // and a book in slot 1; none of the clicks is cancelled and no keyboard event is raised.
        Inventory chest = Bukkit.createInventory(null, 45, "Chest");
        assertFalse(click(chest, 0).isCancelled());
        chest.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5));
        assertFalse(click(chest, 0).isCancelled());
        chest.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 9));
        assertFalse(click(chest, 0).isCancelled());
        chest.setItem(1, new ItemStack(Material.BOOK));
        assertFalse(click(chest, 0).isCancelled());
        assertTrue(events.isEmpty());
    }

    @Test
    void letterReplacesRedLabelWithoutEvent() {
        // getContents clones only the array, so this meta change on the item reaches slot 40
        // itself.
        ItemMeta meta = keyboard.getContents()[40].getItemMeta();
        meta.setDisplayName("§cName taken");
        keyboard.getContents()[40].setItemMeta(meta);
        // Typing C over a red label shows just the new text and raises no event.
        click(keyboard, 2);
        assertEquals("§rC,", slots(keyboard, 40, 41));
        assertTrue(events.isEmpty());
    }
}
