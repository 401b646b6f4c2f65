// The stand-in server's console start.
package standin;

import java.io.File;
import java.util.Scanner;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bank bank = System.getProperty("vault", "true").equals("true") ? new Bank(server) : null;
        ItemStack item = new ItemStack(Material.valueOf(System.getProperty("item", "DIAMOND_SWORD")));
        Player player = new Player(item, Integer.getInteger("level", 10));
        if (System.getProperty("perm", "true").equals("true")) {
            player.permissions.add("rename.use");
        }
        if (bank != null) {
            bank.balances.put(player, Double.valueOf(System.getProperty("balance", "100")));
        }
        server.load(new File("plugins"));
        CommandSender console = new CommandSender();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            CommandSender sender = line.startsWith("/") ? player : console;
            server.dispatchCommand(sender, line.replaceFirst("^/", ""));
            sender.received.forEach(message -> System.out.println(ChatColor.stripColor(message)));
            sender.received.clear();
            if (sender == player) {
                System.out.println("[" + item.getType() + " '" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "', level "
                        + player.getLevel() + ", balance " + (bank == null ? "none" : bank.getBalance(player)) + "]");
            }
        }
        server.stop();
    }
}
