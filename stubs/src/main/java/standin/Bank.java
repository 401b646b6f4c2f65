// Stand-in for Vault with an economy plug-in: a balance for each player.
package standin;

import java.util.HashMap;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class Bank implements Economy, Plugin {
    public final Map<OfflinePlayer, Double> balances = new HashMap<>();

    // Registers the bank as the plug-in "Vault" and as the Economy service.
    public Bank(Server server) {
        server.getPluginManager().plugins.put("Vault", this);
        server.getServicesManager().providers.put(Economy.class, this);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (amount > getBalance(player)) {
            return new EconomyResponse(0, false);
        }
        balances.put(player, getBalance(player) - amount);
        return new EconomyResponse(amount, true);
    }

    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player, 0.0);
    }

    public String format(double amount) {
        return String.format("%.2f", amount);
    }

    public void onDisable() {
    }
}
