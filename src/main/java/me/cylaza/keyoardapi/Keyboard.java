/*
 * Builds a five-row inventory laid out as an on-screen keyboard and, as a Bukkit listener, turns
 * clicks in it into typed text shown on a book item. getNewKeyboard fills the key and control
 * slots. onInventoryClick recognises such an inventory by its items, cancels the click, rebuilds a
 * Keyboard from the book's label, applies the pressed key and writes the result back to the book.
 * Between clicks, only the book label and the dye's durability carry state. Except on one early
 * return, each handled click then fires a KeyboardClickEvent for other listeners.
 */
package me.cylaza.keyoardapi;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Keyboard implements Listener {
    /**
     * Raw typed text, which can hold colour codes copied from key and book names; getText strips
     * them.
     */
    private StringBuilder text = new StringBuilder();
    /**
     * Always this instance; getKeyboard returns it.
     */
    private Keyboard keyboard = this;
    private boolean capsLock;
    /**
     * The 26 letter keys, then the space key, in this order; placed in an empty inventory they
     * take slots 0 to 26, so "A" is in slot 0, where the click handler looks for its marker pane.
     */
    private static String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "Space Bar"};

    /**
     * capsLockOn sets both the case of the letter key names and the dye's starting state.
     */
    public static Inventory getNewKeyboard(String title, boolean capsLockOn) {
        Inventory i = Bukkit.createInventory(null, 45, title);

        for (int n = 0; n < alphabet.length; n++) {
            // Durability 9 is the pane value the click handler checks on slot 0.
            ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 9);
            ItemMeta im = is.getItemMeta();
            // The space key keeps its name in either mode; letters are lowercased when caps is
            // off, e.g. AQUA + "a" instead of AQUA + "A".
            im.setDisplayName(ChatColor.AQUA + (capsLockOn || alphabet[n].contains("Space") ? alphabet[n] : alphabet[n].toLowerCase()));
            is.setItemMeta(im);
            // addItem fills the first empty slot, so the keys take slots 0 to 26 and slots 27 to
            // 35 stay empty.
            i.addItem(is);
        }

        ItemStack is = new ItemStack(Material.INK_SACK, 1, (short) (capsLockOn ? 10 : 8));
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(capsLockOn ? ChatColor.GREEN + "Caps Lock On" : ChatColor.GRAY + "Caps Lock Off");
        is.setItemMeta(im);
        // Durability 10 with caps on and 8 with caps off, as the handler's toggle sets them,
        // matching the case of the key names.
        i.setItem(36, is);

        is = new ItemStack(Material.EMERALD_BLOCK);
        im = is.getItemMeta();
        im.setDisplayName(ChatColor.GREEN + "Confirm");
        is.setItemMeta(im);
        i.setItem(39, is);

        is = new ItemStack(Material.BOOK);
        im = is.getItemMeta();
        im.setDisplayName(ChatColor.RESET + "Begin Typing...");
        is.setItemMeta(im);
        // The handler finds this label with first(Material.BOOK), so it must stay the first BOOK.
        // An inventory without a book is not taken for a keyboard.
        i.setItem(40, is);

        is = new ItemStack(Material.REDSTONE_BLOCK);
        im = is.getItemMeta();
        im.setDisplayName(ChatColor.DARK_RED + "Cancel");
        is.setItemMeta(im);
        i.setItem(41, is);

        is = new ItemStack(Material.ARROW);
        im = is.getItemMeta();
        im.setDisplayName(ChatColor.DARK_GRAY + "Backspace");
        is.setItemMeta(im);
        i.setItem(43, is);

        is = new ItemStack(Material.TNT);
        im = is.getItemMeta();
        im.setDisplayName(ChatColor.RED + "Clear Text");
        is.setItemMeta(im);
        i.setItem(44, is);

        return i;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void appendToText(String append) {
        text.append(append);
    }

    /**
     * Drops one raw character, which may belong to a colour code rather than a visible letter;
     * only the returned copy is trimmed, not the buffer. On an empty buffer nothing is removed and
     * "" is returned.
     */
    public String removeLastCharacter() {
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
        }
        return text.toString().trim();
    }

    public void setCapsLock(boolean capsLock) {
        this.capsLock = capsLock;
    }

    public void toggleCapsLock() {
        capsLock = !capsLock;
    }

    public void clearText() {
        text = new StringBuilder();
    }

    /**
     * Text starting with the §c prefix is returned with its colour codes; any other text has them
     * all stripped, e.g. ChatColor.RESET + "HI" + ChatColor.AQUA + "j" gives "HIj".
     */
    public String getText() {
        if (text.toString().startsWith("§c"))
            return text.toString();
        return ChatColor.stripColor(text.toString());
    }

    public boolean isCapsLockOn() {
        return capsLock;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Any open inventory whose slot 0 holds a durability-9 stained glass pane, and which holds a
        // book and a dye, is treated as a keyboard.
        if (e.getInventory().getContents()[0] == null || e.getInventory().getContents()[0].getType() == null || e.getInventory().getContents()[0].getType() == Material.AIR)
            return;

        if ((e.getInventory().getContents()[0].getType() != Material.STAINED_GLASS_PANE || e.getInventory().getContents()[0].getDurability() != 9) || e.getInventory().first(Material.BOOK) == -1 || e.getInventory().first(Material.INK_SACK) == -1)
            return;

        // Cancelling keeps the player from taking or moving items while this view is open,
        // including in their own inventory.
        e.setCancelled(true);

        // A new Keyboard for each click, not this listener: its text comes from the book label and
        // its caps state from the dye, so separate keyboard inventories don't share text.
        Keyboard k = new Keyboard();
        ItemStack is = e.getCurrentItem();
        KeyboardAction action = null;

        k.clearText();

        // The placeholder label means no text yet; any other label, leading reset code included,
        // becomes the starting buffer.
        if (!e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta().getDisplayName().contains("Begin Typing..."))
            k.appendToText(e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta().getDisplayName());
        // Taken before the key is applied, and passed through getText's stripping.
        String textBeforeAction = k.getText();

        // An empty click, or one in the player's own inventory, still fires the event, with no
        // action.
        if (is != null && is.getType() != null && is.getType() != Material.AIR && e.getRawSlot() < e.getInventory().getSize()) {
            if (is.getType() == Material.INK_SACK) {
                action = KeyboardAction.TOGGLE_CAPS_LOCK;
                // Durability 10 is the caps-on value that getNewKeyboard and the branch below set;
                // any other value counts as off, so the click turns caps on.
                if (is.getDurability() == 10) {
                    // TURN CAPS LOCK OFF
                    e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].setDurability((short) 8);
                    ItemMeta im = e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].getItemMeta();
                    im.setDisplayName(ChatColor.GRAY + "Caps Lock Off");
                    e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].setItemMeta(im);
                    // Each pane except the space key has its whole display name, colour code
                    // included, lowercased; text typed so far is not changed.
                    for (ItemStack s : e.getInventory().getContents()) {
                        if (s == null) continue;
                        if (s.getType() == null) continue;
                        if (s.getType() == Material.STAINED_GLASS_PANE && !s.getItemMeta().getDisplayName().contains("Space")) {
                            im = s.getItemMeta();
                            im.setDisplayName(im.getDisplayName().toLowerCase());
                            s.setItemMeta(im);
                        }
                    }
                } else {
                    // TURN CAPS LOCK ON
                    e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].setDurability((short) 10);
                    ItemMeta im = e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].getItemMeta();
                    im.setDisplayName(ChatColor.GREEN + "Caps Lock On");
                    e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].setItemMeta(im);
                    for (ItemStack s : e.getInventory().getContents()) {
                        if (s == null) continue;
                        if (s.getType() == null) continue;
                        if (s.getType() == Material.AIR) continue;
                        if (s.getType() == Material.STAINED_GLASS_PANE && !s.getItemMeta().getDisplayName().contains("Space")) {
                            im = s.getItemMeta();
                            im.setDisplayName(im.getDisplayName().toUpperCase());
                            s.setItemMeta(im);
                        }
                    }
                }
            } else if (is.getType() == Material.STAINED_GLASS_PANE) {
                // The space key is found by its name, which neither caps branch alters.
                if (is.getItemMeta().getDisplayName().contains("Space")) {
                    action = KeyboardAction.ADD_SPACE;
                    k.appendToText(" ");
                    ItemMeta im = e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta();
                    // The label is rebuilt from the stripped text behind a reset code, so trailing
                    // spaces stay.
                    im.setDisplayName(ChatColor.RESET + k.getText());
                    e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].setItemMeta(im);
                } else {
                    ItemMeta im = is.getItemMeta();
                    action = KeyboardAction.ADD_LETTER;
                    // A book label starting with §c is replaced by the pressed letter rather than
                    // extended, and the return skips the caps update and the KeyboardClickEvent.
                    if (e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta().getDisplayName().startsWith("§c")) {
                        k.clearText();
                        k.appendToText(im.getDisplayName());
                        im = e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta();
                        im.setDisplayName(ChatColor.RESET + k.getText());
                        e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].setItemMeta(im);
                        return;
                    }
                    // The key's coloured name is appended and getText strips its colour, e.g. text
                    // "HI" plus key AQUA + "j" gives the label RESET + "HIj".
                    k.appendToText(im.getDisplayName());
                    im = e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta();
                    im.setDisplayName(ChatColor.RESET + k.getText());
                    e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].setItemMeta(im);
                }
            } else if (is.getType() == Material.TNT) {
                // Only the label is reset to the placeholder; the next click reads it as empty
                // text.
                action = KeyboardAction.CLEAR_TEXT;
                k.clearText();
                ItemMeta im = e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta();
                im.setDisplayName(ChatColor.RESET + "Begin Typing...");
                e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].setItemMeta(im);
            } else if (is.getType() == Material.EMERALD_BLOCK) {
                // Confirm and cancel change nothing here; they only set the action reported in the
                // event.
                action = KeyboardAction.CONFIRM;
            } else if (is.getType() == Material.REDSTONE_BLOCK) {
                action = KeyboardAction.CANCEL;
            } else if (is.getType() == Material.ARROW) {
                action = KeyboardAction.BACKSPACE;
                // Empty text keeps the label's reset code whole.
                if (!k.getText().isEmpty()) k.removeLastCharacter();
                // E.g. the buffer RESET + "HI" loses "I", so the label becomes RESET + "H".
                ItemMeta im = e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].getItemMeta();
                im.setDisplayName(ChatColor.RESET + k.getText());
                e.getInventory().getContents()[e.getInventory().first(Material.BOOK)].setItemMeta(im);
            }
        }

        // The caps state after the click, as the dye shows it.
        k.setCapsLock(e.getInventory().getContents()[e.getInventory().first(Material.INK_SACK)].getDurability() == 10);

        // getWhoClicked is cast to Player; the action is null when no key matched, and before and
        // after are the stripped texts around this click.
        KeyboardClickEvent kce = new KeyboardClickEvent((Player) e.getWhoClicked(), k, action, textBeforeAction, k.getText(), e.getInventory(), e.getCurrentItem());
        Bukkit.getPluginManager().callEvent(kce);
    }
}
