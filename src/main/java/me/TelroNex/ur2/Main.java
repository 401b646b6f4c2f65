/*
 * Renames the item in a player's hand through the rename command, charging nothing, experience
 * levels or Vault money according to the config. onEnable looks up a Vault economy provider and
 * stores it in the static econ field, and disables the plugin if none is found. onCommand uses
 * that field for the money branch. It joins the arguments into a name, tests three cost modes
 * keyed by the strings "true" and "false" in costs.eco-enabled and costs.xp-enabled, and then
 * reports leftover problems such as an empty hand or a name that is too long. Messages come from
 * the config, with '&' colour codes translated and the configured prefix in front.
 */
package me.TelroNex.ur2;

import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Set by setupEconomy during onEnable; the money branch of onCommand calls it, so it depends
     * on that setup having succeeded.
     */
    private static Economy econ = null;

    public Permission use = new Permission("rename.use");
    public Permission reload = new Permission("rename.reload");

    public void onEnable()
    {
        // Returning here before the config steps means a server without an economy never gets the
        // default config written.
        if (!setupEconomy() ) {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // copyDefaults(true) fills keys missing from the user's config with the bundled defaults,
        // and saveDefaultConfig writes config.yml only when it does not exist yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    public void onDisable()
    {
        // Writes the bundled config.yml only when the file is absent, so edits made on disk are
        // kept.
        saveDefaultConfig();
    }

    /**
     * Returns true only when the Vault plugin is loaded and a registered Economy service yields a
     * non-null provider, storing that provider in econ along the way.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        // Vault being present is not enough: some plugin must have registered an Economy provider,
        // otherwise rsp is null and setup fails.
        RegisteredServiceProvider<net.milkbowl.vault.economy.Economy> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();

        if (econ != null) {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Every path returns true, so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {

        if ((cmd.getName().equalsIgnoreCase("rename")) && (!sender.hasPermission("rename.use")))
        {
            if (sender instanceof Player) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.no-perm")));
            }
        }

        // Console and command-block senders stop here with the player-only message, since renaming
        // needs an item in hand.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.player-only")));
            return true;
        }

        Player p = (Player)sender;

        StringBuilder newName = new StringBuilder();

        // Arguments are joined by single spaces, e.g. "Big Sword" of length 9. The max-char check
        // also counts '&' codes before they are translated. With no arguments, the length is 0.
        for(int i = 0; i < args.length; i++) {
            newName.append((i > 0 ? " " : "") + args[i]);
        }

        // Each cost mode below is tested on its own. A mode that does not return falls through to
        // the error report at the end.
        if (p.hasPermission("rename.use")) {

            // Free mode, used when both costs are "false". Config values other than exactly "true"
            // or "false" select no mode and leave only the error report.
            if ((getConfig().getString("costs.eco-enabled").equals("false")) && (getConfig().getString("costs.xp-enabled").equals("false")) && (newName.length() <= getConfig().getInt("max-char")) && (!p.getItemInHand().getType().equals(Material.AIR)))
            {
                if (newName.length() > 0)
                {
                    ItemStack item = p.getItemInHand();
                    ItemMeta itemsMeta = item.getItemMeta();
                    // The leading white code sets the base colour, and translated '&' codes in the
                    // player's text can override it.
                    itemsMeta.setDisplayName(ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', newName.toString()));
                    item.setItemMeta(itemsMeta);
                    // %new_name% is read back from the held item, so it shows the translated,
                    // white-prefixed name.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.success").replace("%new_name%", p.getItemInHand().getItemMeta().getDisplayName())));
                    return true;
                }
                else if ((newName.length() <= 0) && (!p.getItemInHand().getType().equals(Material.AIR)))
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.invalid-args")));
                    return true;
                }
            }
            // XP mode. Unlike the other modes, it puts the non-empty-name check in the condition
            // itself, so an empty name goes straight to the error report.
            if ((getConfig().getString("costs.eco-enabled").equals("false")) && (getConfig().getString("costs.xp-enabled").equals("true")) && (newName.length() <= getConfig().getInt("max-char")) && (!p.getItemInHand().getType().equals(Material.AIR)) && (newName.length() > 0)) {
                // The player needs at least the cost in levels. For example, level 5 with xp-bars
                // 3 passes and leaves 2, while level 2 fails.
                if (p.getLevel() - getConfig().getInt("costs.xp-bars") >= 0)
                {
                    ItemStack item = p.getItemInHand();
                    ItemMeta itemsMeta = item.getItemMeta();
                    itemsMeta.setDisplayName(ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', newName.toString()));
                    item.setItemMeta(itemsMeta);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.success").replace("%new_name%", p.getItemInHand().getItemMeta().getDisplayName())));
                    // Levels are deducted only after the rename and the success message.
                    p.setLevel(p.getLevel() - getConfig().getInt("costs.xp-bars"));
                    return true;
                }
                else if (p.getLevel() < getConfig().getInt("costs.xp-bars"))
                {
                    // This message text is read from costs.not-enough-xp, not from the messages
                    // section.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("costs.not-enough-xp")));
                }
            }
            if ((getConfig().getString("costs.eco-enabled").equals("true")) && (getConfig().getString("costs.xp-enabled").equals("false")) && (newName.length() <= getConfig().getInt("max-char")) && (!p.getItemInHand().getType().equals(Material.AIR)))
            {
                if (newName.length() > 0)
                {
                    // The item is renamed only when Vault reports the withdrawal as successful, so
                    // a refused payment leaves the item unchanged.
                    EconomyResponse r = econ.withdrawPlayer(p, getConfig().getDouble("costs.eco-price"));
                    if (r.transactionSuccess())
                    {
                        ItemStack item = p.getItemInHand();
                        ItemMeta itemsMeta = item.getItemMeta();
                        itemsMeta.setDisplayName(ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', newName.toString()));
                        item.setItemMeta(itemsMeta);
                        // This success text also replaces %cost% with the withdrawn amount,
                        // formatted by the economy provider.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.success").replace("%cost%", econ.format(r.amount)).replace("%new_name%", p.getItemInHand().getItemMeta().getDisplayName())));
                    }
                    else
                    {
                        // %price% is filled with the raw config value rather than the econ.format
                        // output.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.not-enough-money").replace("%price%", getConfig().getString("costs.eco-price"))));
                    }
                    // Returns whether or not the payment worked, so the error report below is
                    // skipped for a non-empty name.
                    return true;
                }
                else if ((econ.getBalance(p) < getConfig().getDouble("costs.eco-price")) && (newName.length() > 0))
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.not-enough-money").replace("%price%", getConfig().getString("costs.eco-price"))));
                }
            }
            // Reached only when no mode returned: the hand is empty, the name is empty or too
            // long, no mode matched the config, or XP was short. Every check that applies sends
            // its own message, so one command can produce several.
            if (sender.hasPermission("rename.use"))
            {
                if (p.getItemInHand().getType().equals(Material.AIR)) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.rename-air")));
                }
                // %max_char% is filled with max-char read as a string.
                if (newName.length() > getConfig().getInt("max-char")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.over-max-char").replace("%max_char%", getConfig().getString("max-char"))));
                }
                if(!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.player-only")));
                }
                // Sent only when the hand holds something, so an empty hand with no arguments gets
                // just the rename-air message.
                if ((newName.length() <= 0) && (!p.getItemInHand().getType().equals(Material.AIR))) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix")) + ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.invalid-args")));
                }
            }
        }
        return true;
    }
}
