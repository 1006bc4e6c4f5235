// Stand-in for the game client's BankLoadouts: the withdrawal is recorded on the Client; the result is whether the bank holds the loadout.
package net.runelite.client.plugins.squire;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean deposit) {
        Client client = Static.getClient();
        int[] ids = loadout.getInventorySetup().getIds();
        client.act("withdraw " + Arrays.toString(ids));
        return CompletableFuture.completedFuture(Arrays.stream(ids).allMatch(id -> id == -1 || client.bank.stream().anyMatch(i -> i.getId() == id)));
    }
}
