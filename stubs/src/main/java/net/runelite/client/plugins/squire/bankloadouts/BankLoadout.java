// Stand-in for the game client's BankLoadout.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

@Value
public class BankLoadout {
    InventorySetup inventorySetup;
}
