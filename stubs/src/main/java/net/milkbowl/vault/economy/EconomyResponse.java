// Stand-in for Vault's EconomyResponse.
package net.milkbowl.vault.economy;

/**
 * Vault's version also carries balance, type and errorMessage.
 */
public class EconomyResponse {
    public final double amount;
    private final boolean success;

    public EconomyResponse(double amount, boolean success) {
        this.amount = amount;
        this.success = success;
    }

    public boolean transactionSuccess() {
        return success;
    }
}
