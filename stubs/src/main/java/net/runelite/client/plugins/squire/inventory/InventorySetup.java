// Stand-in for the game client's InventorySetup: the item ids carried, one per slot.
package net.runelite.client.plugins.squire.inventory;

import lombok.Value;

@Value
public class InventorySetup {
    int[] ids;
}
