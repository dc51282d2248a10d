/*
 * Carries one keyboard click to other listeners as a Bukkit custom event, which the keyboard's
 * inventory click handler builds and fires after updating the inventory. It holds the clicking
 * player, a Keyboard rebuilt from the inventory for that click, the action, the text before and
 * after, and the inventory and clicked item.
 */
package me.cylaza.keyoardapi;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KeyboardClickEvent extends Event {
    /**
     * Bukkit needs each Event subclass to expose one shared HandlerList through both
     * getHandlerList and getHandlers; both return this field.
     */
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private Keyboard keyboard;
    private KeyboardAction keyboardAction;
    private String before;
    private String after;
    private Inventory inventory;
    private ItemStack clickedItem;

    public KeyboardClickEvent(Player player, Keyboard keyboard, KeyboardAction keyboardAction, String before, String after, Inventory inventory, ItemStack clickedItem) {
        this.player = player;
        this.keyboard = keyboard;
        this.keyboardAction = keyboardAction;
        this.before = before;
        this.after = after;
        this.inventory = inventory;
        this.clickedItem = clickedItem;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    /**
     * Null when the click hit no key, such as an empty slot or the player's own inventory.
     */
    public KeyboardAction getKeyboardAction() {
        return keyboardAction;
    }

    public String getTextBefore() {
        return before;
    }

    public String getTextAfter() {
        return after;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getClickItem() {
        return clickedItem;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
