package me.TelroNex.ur2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Bank;

class MainTest {
    @TempDir
    File dir;
    Server server = new Server();
    /**
     * Registers itself as Vault and as the Economy service on the first server only, so tests that
     * replace server lose both.
     */
    Bank bank = new Bank(server);
    Player player = new Player(new ItemStack(Material.DIAMOND_SWORD), 7);

    void start(String config) throws Exception {
        player.permissions.add("rename.use");
        bank.balances.put(player, 60.0);
        // Null writes nothing, leaving the plug-in to create config.yml from its bundled defaults.
        if (config != null) {
            new File(dir, "ur2").mkdirs();
            Files.write(new File(dir, "ur2/config.yml").toPath(), config.getBytes());
        }
        server.load(dir);
    }

    String type(CommandSender sender, String line) {
        // Only this command's replies are returned, joined with | and stripped of color.
        sender.received.clear();
        server.dispatchCommand(sender, line);
        return ChatColor.stripColor(String.join("|", sender.received));
    }

    String name() {
        return player.getItemInHand().getItemMeta().getDisplayName();
    }

    @Test
    void enableWithEconomyWritesConfig() throws Exception {
        start(null);
        assertEquals(1, server.getPluginManager().enabled.size());
        assertTrue(new File(dir, "ur2/config.yml").exists());
    }

    @Test
    void enableWithoutVaultOrEconomyDisables() throws Exception {
        server = new Server();
        start(null);
        // Unknown command means the plug-in is no longer enabled.
        assertEquals("Unknown command", type(player, "rename X"));
        assertTrue(new File(dir, "ur2/config.yml").exists());
        server = new Server();
        server.getPluginManager().plugins.put("Vault", bank);
        start(null);
        assertEquals("Unknown command", type(player, "rename X"));
    }

    @Test
    void disableWritesMissingConfig() throws Exception {
        start(null);
        new File(dir, "ur2/config.yml").delete();
        // Deleting the file first shows that disabling writes it again.
        server.stop();
        assertTrue(new File(dir, "ur2/config.yml").exists());
    }

    @Test
    void renameFree() throws Exception {
        start(null);
        // &c turns red and the name gains a leading white; the balance stays 60.
        assertEquals("[Rename] Renamed to Big Sword", type(player, "rename Big &cSword"));
        assertEquals(ChatColor.WHITE + "Big " + ChatColor.RED + "Sword", name());
        assertEquals(60, bank.getBalance(player));
    }

    @Test
    void renameForLevels() throws Exception {
        start("costs:\n  xp-enabled: true\n");
        type(player, "rename A");
        // 7 dropped to 2, so a rename costs 5 levels and the second cannot be paid.
        assertEquals(2, player.getLevel());
        assertEquals("[Rename] Not enough levels.", type(player, "rename B"));
        assertEquals(ChatColor.WHITE + "A", name());
        assertEquals(2, player.getLevel());
    }

    @Test
    void renameForMoney() throws Exception {
        start("costs:\n  eco-enabled: true\nmessages:\n  success: '%new_name% for %cost%'\n");
        // Cost 50 prints as 50.00; 60 - 50 leaves 10, too little for B.
        assertEquals("[Rename] A for 50.00", type(player, "rename A"));
        assertEquals("[Rename] Renaming costs 50.", type(player, "rename B"));
        assertEquals(ChatColor.WHITE + "A", name());
        assertEquals(10, bank.getBalance(player));
    }

    @Test
    void refusals() throws Exception {
        start(null);
        assertEquals("[Rename] Only players can rename items.", type(new CommandSender(), "rename X"));
        // 17 letters, one past the default limit of 16.
        assertEquals("[Rename] At most 16 characters.", type(player, "rename abcdefghijklmnopq"));
        assertEquals("[Rename] Usage: /rename <name>", type(player, "rename"));
        player.permissions.clear();
        assertEquals("[Rename] No permission.", type(player, "rename X"));
        // No refused command set a name.
        assertNull(name());
        player = new Player(new ItemStack(Material.AIR), 7);
        player.permissions.add("rename.use");
        assertEquals("[Rename] Hold an item to rename.", type(player, "rename X"));
    }

    @Test
    void settingsComeFromTheFileOverTheDefaults() throws Exception {
        start("messages:\n  prefix: '> '\nmax-char: 3\n");
        // abcd is 4 characters against 3; keys the file omits still come from the defaults.
        assertEquals("> At most 3 characters.", type(player, "rename abcd"));
    }
}
