// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender implements OfflinePlayer {
    /**
     * Fixed for life; Bukkit's Player also has setItemInHand.
     */
    private final ItemStack item;
    private int level;

    public Player(ItemStack item, int level) {
        this.item = item;
        this.level = level;
    }

    public ItemStack getItemInHand() {
        return item;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
