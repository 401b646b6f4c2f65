// Stand-in for Bukkit's CommandSender; keeps what it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {
    public final List<String> received = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();

    public void sendMessage(String message) {
        received.add(message);
    }

    /**
     * Only added names pass; Bukkit also applies defaults.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
