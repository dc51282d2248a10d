// Stand-in for the Bukkit API, which no registry here serves: only the members this plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Puts each item into the first empty slot; an item finding none is dropped.
     */
    public void addItem(ItemStack... items) {
        // Bukkit's addItem also merges similar stacks and returns the leftovers in a map; this one
        // returns nothing.
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /**
     * The first slot holding the material, or -1.
     */
    public int first(Material material) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null && contents[slot].getType() == material)
                return slot;
        }
        return -1;
    }

    /**
     * The items themselves, null for empty slots: changing one changes the inventory.
     */
    public ItemStack[] getContents() {
        return contents.clone();
    }
}
